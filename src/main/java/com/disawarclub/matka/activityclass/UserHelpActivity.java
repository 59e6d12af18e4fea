package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Help screen: a plain screen under its title.
 */
public class UserHelpActivity extends Activity {
}
