package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Payout ids, chosen by an int extra screen: a plain screen under its title.
 */
public class UPIDActivity extends Activity {
}
