package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Extra screen screen: a plain screen under its title.
 */
public class BActivity extends Activity {
}
