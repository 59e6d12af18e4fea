/*
 * Same verification handling as VerifyUserCallback, but a successful reply opens SPinActivity in a
 * cleared task instead of the dashboard. On "success" it stores the sign-in token and sets the
 * signed-in flag. Every HTTP-successful reply shows the server message, and the progress bar is
 * hidden on all paths, including transport failure.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.SPinActivity;
import com.disawarclub.matka.activityclass.VerifyingActivity;
import com.disawarclub.matka.responseclass.DataLogIN;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyUserSpinCallback implements Callback {

    public final VerifyingActivity activity;

    public VerifyUserSpinCallback(VerifyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            // This is a case-sensitive comparison against the literal "success". Any other status
            // only shows the message and stays on this screen.
            if (dataLogIN.getStatus().equals("success")) {
                SharedPrefs.saveSignInToken(activity, dataLogIN.getData().getToken());
                SharedPrefs.setSignedIn(activity, true);
                Intent intent = new Intent(activity, SPinActivity.class);
                // Clearing the task means Back from SPinActivity leaves the app rather than
                // returning to verification.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            // The message is shown after the navigation branch as well, because finish() does not
            // stop this method.
            Toast.makeText(activity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // A non-2xx HTTP status skips the body and shows a generic string resource.
            Toast.makeText(activity, activity.getString(2131886463), Toast.LENGTH_SHORT).show();
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // A network or conversion failure logs to stdout and shows the string resource used for
        // errors.
        System.out.println("verifyUser " + th);
        Toast.makeText(activity, activity.getString(2131886403), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
