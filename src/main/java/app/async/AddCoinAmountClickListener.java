/*
 * Maps a preset index to an amount string and pushes it into the add-coin screen when the bound
 * view is tapped; each shortcut button gets its own instance with its own index.
 */
package app.async;

import android.view.View;

import com.disawarclub.matka.activityclass.AddCoinActivity;

/**
 * One-tap amount shortcuts on the add-coin screen.
 * The index selects which preset amount is applied.
 */
public final class AddCoinAmountClickListener implements View.OnClickListener {

    public final int amountIndex;
    public final AddCoinActivity activity;

    public AddCoinAmountClickListener(AddCoinActivity activity, int amountIndex) {
        this.amountIndex = amountIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 5 pick 50, 100, 200, 500, 1000 and 2000. Every other value, including 6 or
        // a negative, falls to the default and sets 10000. For example, index 3 sets "500".
        switch (amountIndex) {
            case 0:
                activity.setAmount("50");
                break;
            case 1:
                activity.setAmount("100");
                break;
            case 2:
                activity.setAmount("200");
                break;
            case 3:
                activity.setAmount("500");
                break;
            case 4:
                activity.setAmount("1000");
                break;
            case 5:
                activity.setAmount("2000");
                break;
            default:
                activity.setAmount("10000");
                break;
        }
    }
}
