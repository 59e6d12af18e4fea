/*
 * Handles the reply to UserInfoActivity's profile update. When the status matches, it locks the
 * name and email inputs and swaps the update button for the updated view. It also writes the
 * entered name into static views on DashboardActivity and DashboardViews and stores the server's
 * username and email in SharedPrefs. activity drives views and navigation, hostActivity receives
 * preferences and some Toasts, and userName is the locally entered name shown on screen.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.AuthActivity;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.UserInfoActivity;
import com.disawarclub.matka.responseclass.DataLogIN;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import common.DashboardViews;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileUpdateCallback implements Callback {
    public final UserInfoActivity activity;
    public final UserInfoActivity hostActivity;
    public final String userName;


    public ProfileUpdateCallback(UserInfoActivity activity, UserInfoActivity hostActivity, String userName) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.userName = userName;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.raw().isSuccessful()) {
            Toast.makeText(activity, activity.getString(2131886463), Toast.LENGTH_SHORT).show();
        } else {
            DataLogIN dataLogIN = (DataLogIN) response.body();

            // Code "505" opens AuthActivity and finishes this screen; the status is then not checked.
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                // Preferences are cleared before AuthActivity opens, so that screen starts without
                // stored account values.
                SharedPrefs.clear(hostActivity);
                Toast.makeText(hostActivity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(hostActivity, AuthActivity.class));
                activity.finish();
            } else if (dataLogIN.getStatus().equalsIgnoreCase(activity.getString(2131886484))) {
                activity.updateButton.setVisibility(View.GONE);
                activity.updatedView.setVisibility(View.VISIBLE);
                activity.nameInput.setEnabled(false);
                activity.emailInput.setEnabled(false);
                // These are static TextViews. They get the constructor's userName, while
                // preferences get the server's username, so the two can differ if the server
                // alters the name.
                DashboardActivity.userNameText.setText(userName);
                DashboardViews.greetingText.setText("Hello, " + userName);
                SharedPrefs.putString(hostActivity, "userName", dataLogIN.getData().getUsername());
                SharedPrefs.putString(hostActivity, "ClientMail", dataLogIN.getData().getEmail());
            }
            // This Toast follows every HTTP-successful reply: after the 505 branch, after the
            // success branch and when the status does not match.
            Toast.makeText(activity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This runs on every onResponse path, including the ones that have already called
        // finish().
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Transport errors hide the progress bar, print the error to stdout and show a generic
        // string resource.
        activity.progressBar.setVisibility(View.GONE);
        System.out.println("updateProfile error " + th);
        Toast.makeText(hostActivity, activity.getString(2131886403), Toast.LENGTH_SHORT).show();
    }
}
