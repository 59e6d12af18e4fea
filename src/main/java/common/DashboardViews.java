package common;

import android.widget.TextView;

/**
 * Dashboard views that other screens update.
 */
public final class DashboardViews {
    public static TextView greetingText;

    private DashboardViews() {
    }
}
