/*
 * Click handler for a dialog's positive button that ends the session of the activity it was given.
 */
package app.async;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.disawarclub.matka.activityclass.AuthActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

/**
 * YES in the logout dialog: clears the stored values and opens AuthActivity in a new task.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LogoutConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPrefs.clear(activity);
        Intent intent = new Intent(activity, AuthActivity.class);
        // Clearing the task removes every screen of the old session, so Back cannot return to one.
        // finish() then closes the activity that showed the dialog.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
