package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Notifications screen: a plain screen under its title.
 */
public class NotificationActivity extends Activity {
}
