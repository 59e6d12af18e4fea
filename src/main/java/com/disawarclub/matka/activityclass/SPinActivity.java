package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Spin screen: a plain screen under its title.
 */
public class SPinActivity extends Activity {
}
