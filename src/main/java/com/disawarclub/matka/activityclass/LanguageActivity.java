package com.disawarclub.matka.activityclass;

import android.app.Activity;

/**
 * Language screen: a plain screen under its title.
 */
public class LanguageActivity extends Activity {
}
