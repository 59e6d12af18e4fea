package app.async;

import android.app.Activity;
import android.widget.RadioGroup;

import com.disawarclub.matka.activityclass.AddCoinActivity;
import com.disawarclub.matka.activityclass.PlayingActivity;

/**
 * RadioGroup listener shared by two screens:
 * - the add-coin payment app choice (index 0), and
 * - the playing screen's mode choice (any other index).
 */
public final class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final int index;
    public final Activity target;

    public ModeCheckedListener(Activity target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * The cast depends on index. Index 0 needs an AddCoinActivity host and any other index a
     * PlayingActivity; a mismatched host throws ClassCastException. Only gameType 6 reacts to a
     * mode change.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (index) {
            case 0: {
                AddCoinActivity activity = (AddCoinActivity) target;
                // Choosing a payment app needs no immediate action.
                break;
            }
            default: {
                PlayingActivity activity = (PlayingActivity) target;
                if (activity.gameType == 6) {
                    activity.updateGameMode();
                }
                break;
            }
        }
    }
}
