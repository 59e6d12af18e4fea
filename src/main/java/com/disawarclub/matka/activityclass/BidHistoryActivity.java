package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Bid history screen: a plain screen under its title.
 */
public class BidHistoryActivity extends Activity {
}
