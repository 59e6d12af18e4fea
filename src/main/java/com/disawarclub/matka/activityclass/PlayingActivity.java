/*
 * Shows one game. onCreate reads the game type and name from the intent that DashboardActivity
 * builds for each game row. The ModeCheckedListener on the radio group works with updateGameMode,
 * which copies the checked radio's label into modeText.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.disawarclub.matka.R;

import app.async.ModeCheckedListener;

/**
 * A game's screen; its type comes with the intent and its mode from the radios.
 */
public class PlayingActivity extends Activity {
    public int gameType;
    public RadioGroup modeGroup;
    public TextView modeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        // The type is 0 when the extra is missing.
        gameType = getIntent().getIntExtra("gameType", 0);
        ((TextView) findViewById(R.id.gameTitle)).setText(getIntent().getStringExtra("gameName"));
        modeText = findViewById(R.id.modeText);
        modeGroup = findViewById(R.id.modeGroup);
        modeGroup.setOnCheckedChangeListener(new ModeCheckedListener(this, 1));
    }

    /**
     * Reads the group's current checked id instead of taking one as a parameter.
     */
    public void updateGameMode() {
        RadioButton mode = findViewById(modeGroup.getCheckedRadioButtonId());
        modeText.setText(mode.getText());
    }
}
