/*
 * Splash screen. onCreate posts a WelcomeNavigationTask on the main looper to run after
 * SPLASH_MILLIS and hands it this activity through an ActivityHolder. navigateNext is static and
 * takes the activity as a parameter, choosing the next step from the stored isSignedIn flag.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.disawarclub.matka.R;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import app.async.ActivityHolder;
import app.async.AppDetailsCallback;
import app.async.WelcomeNavigationTask;
import config.ApiConfig;

/**
 * The launcher: shows progress, then goes on to the dashboard (signed in) or to sign-in.
 */
public class WelcomeActivity extends Activity {
    /**
     * Delay in milliseconds before the navigation task runs: 1500 is one and a half seconds.
     */
    public static final long SPLASH_MILLIS = 1500;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper())
                .postDelayed(new WelcomeNavigationTask(new ActivityHolder(this), 0), SPLASH_MILLIS);
    }

    public static void navigateNext(WelcomeActivity activity) {
        // Only the stored flag is checked, not the token. Signed-in users first fetch app details,
        // and AppDetailsCallback handles what follows.
        if (SharedPrefs.get(activity).getBoolean("isSignedIn", false)) {
            ApiConfig.getApi().appDetails().enqueue(new AppDetailsCallback(activity, activity));
        } else {
            // finish() removes the splash screen so Back from sign-in does not return to it.
            activity.startActivity(new Intent(activity, AuthActivity.class));
            activity.finish();
        }
    }
}
