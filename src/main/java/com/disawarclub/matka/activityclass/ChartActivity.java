package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Chart screen: a plain screen under its title.
 */
public class ChartActivity extends Activity {
}
