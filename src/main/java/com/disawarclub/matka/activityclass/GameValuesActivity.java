package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Game rates and how to play, chosen by an int extra screen: a plain screen under its title.
 */
public class GameValuesActivity extends Activity {
}
