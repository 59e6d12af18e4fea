package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Change password screen: a plain screen under its title.
 */
public class NewPassActivity extends Activity {
}
