/*
 * Handles the Retrofit reply to WelcomeActivity's app-details request and decides where the user
 * goes next. When the HTTP call succeeds, the DataApp body leads to one of three outcomes:
 * sign-out to AuthActivity on code "505", or on a matching status the contact, marquee and banner
 * values are cached in SharedPrefs and DashboardActivity opens, or else the server message is
 * shown. Both fields hold a WelcomeActivity. Navigation and finish() go through welcomeActivity,
 * while Toasts and preferences use context. The progress bar is hidden on every response path and
 * on failure.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.AuthActivity;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.WelcomeActivity;
import com.disawarclub.matka.responseclass.DataApp;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppDetailsCallback implements Callback {
    public final WelcomeActivity welcomeActivity;
    public final WelcomeActivity context;

    public AppDetailsCallback(WelcomeActivity welcomeActivity, WelcomeActivity context) {
        this.welcomeActivity = welcomeActivity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A non-2xx HTTP status shows a generic string resource, and the body is not read at all.
        if (!response.raw().isSuccessful()) {
            Toast.makeText(context, welcomeActivity.getString(2131886463), Toast.LENGTH_SHORT).show();
        } else {
            // The body is cast to DataApp, and getCode and getStatus are read from it in that
            // order.
            DataApp dataApp = (DataApp) response.body();

            // Code "505" signs out and opens AuthActivity; the status is then not checked.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                // Preferences are cleared before AuthActivity starts, and finish() removes
                // WelcomeActivity so Back does not return to it.
                SharedPrefs.clear(context);
                Toast.makeText(context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
                welcomeActivity.startActivity(new Intent(context, AuthActivity.class));
                welcomeActivity.finish();
            } else if (dataApp.getStatus().equalsIgnoreCase(welcomeActivity.getString(2131886484))) {
                // This branch runs when the status equals the string resource, compared without
                // case. All seven values are stored before DashboardActivity is started.
                SharedPrefs.putString(context, "marTxt", dataApp.getData().getBanner_marquee());

                // The mobile and WhatsApp numbers are stored with a "+91" prefix. The key
                // phoneNumber2 receives the channel link rather than a number.
                SharedPrefs.putString(context, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                SharedPrefs.putString(context, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                SharedPrefs.putString(context, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                SharedPrefs.putString(context, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());

                SharedPrefs.putString(context, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                SharedPrefs.putString(context, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                SharedPrefs.putString(context, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());

                welcomeActivity.startActivity(new Intent(context, DashboardActivity.class));
                welcomeActivity.finish();

            } else {
                Toast.makeText(context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // This runs after every branch of onResponse, including the ones that have already called
        // finish().
        welcomeActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Transport errors land here instead of in onResponse. The error is printed to stdout and
        // a different string resource is shown.
        welcomeActivity.progressBar.setVisibility(View.GONE);
        System.out.println("getAppDetails error " + th);
        Toast.makeText(context, welcomeActivity.getString(2131886403), Toast.LENGTH_SHORT).show();
    }
}
