package app.async;

import android.app.Activity;

/**
 * Hands an activity to a task that is posted for later.
 */
public final class ActivityHolder {
    public final Activity target;

    public ActivityHolder(Activity target) {
        this.target = target;
    }
}
