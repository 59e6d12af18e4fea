/*
 * Handles VerifyingActivity's verification reply. A status of exactly "success" stores the sign-in
 * token, marks the user signed in and starts DashboardActivity in a fresh task. Every
 * HTTP-successful reply then shows the server message. Every path, including failure, hides the
 * progress bar.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.VerifyingActivity;
import com.disawarclub.matka.responseclass.DataLogIN;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyUserCallback implements Callback {
    public final VerifyingActivity activity;

    public VerifyUserCallback(VerifyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            // This uses equals, so the match is case-sensitive: "Success" would not pass. Other
            // callbacks here compare against a resource string without case.
            if (dataLogIN.getStatus().equals("success")) {
                // The token is saved and the signed-in flag set before navigation, so both are in
                // place once the dashboard starts.
                SharedPrefs.saveSignInToken(activity, dataLogIN.getData().getToken());
                SharedPrefs.setSignedIn(activity, true);
                Intent intent = new Intent(activity, DashboardActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from
                // the dashboard does not reach the verification screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            Toast.makeText(activity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // A non-2xx status shows a generic string resource without reading the body.
            Toast.makeText(activity, activity.getString(2131886463), Toast.LENGTH_SHORT).show();
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Transport errors print to stdout, show a different string resource and hide the progress
        // bar.
        System.out.println("verifyUser " + th);
        Toast.makeText(activity, activity.getString(2131886403), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
