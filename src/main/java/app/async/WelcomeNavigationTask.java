/*
 * Runs WelcomeActivity.navigateNext on the activity held in an ActivityHolder. The 0 branch and
 * the default branch are identical, so the variant does not change what happens.
 */
package app.async;

import com.disawarclub.matka.activityclass.WelcomeActivity;

public final class WelcomeNavigationTask implements Runnable {
    public final int variant;

    public final ActivityHolder source;

    public WelcomeNavigationTask(ActivityHolder source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // source.target is cast to WelcomeActivity, so a holder containing any other type
                // throws ClassCastException.
                WelcomeActivity activity = (WelcomeActivity) this.source.target;
                WelcomeActivity.navigateNext(activity);
                break;
            }
            default: {
                WelcomeActivity activity = (WelcomeActivity) this.source.target;
                WelcomeActivity.navigateNext(activity);
                break;
            }
        }

    }
}
