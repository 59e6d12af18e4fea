/*
 * Dispatches dashboard taps by the index fixed at construction. The cases cover a refresh that
 * reloads games, wallet, notices and user details; navigation to other screens; a share chooser
 * built from stored text; dismissal of the notice dialog with a remembered flag; and opening the
 * drawer. NoticeFetchTask attaches index 4 to the notice dialog's action button, so that case
 * expects activity.noticeDialog to be set.
 */
package app.async;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.BidHistoryActivity;
import com.disawarclub.matka.activityclass.ChartActivity;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.NotificationActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;
import com.disawarclub.matka.shareprefclass.YourService;

/**
 * Click handler for the dashboard's buttons (refresh, history, chart, share,
 * notice dismissal, drawer and notifications).
 * The index selects which view's click this instance handles.
 */
public final class DashboardClickListener implements View.OnClickListener {

    public final int index;
    public final DashboardActivity activity;

    public DashboardClickListener(DashboardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // Index 0 spins the tapped view once (360 degrees over 700 ms) and shows the
                // refresh spinner before it checks the network.
                view.animate().rotationBy(360f).setDuration(700).start();
                activity.swipeRefreshLayout.setRefreshing(true);
                // Only the offline path turns the spinner off here; the online path leaves it
                // running after starting the reload calls.
                if (YourService.isNetworkAvailable(activity)) {
                    activity.checkUserStatusMethod();
                    activity.reloadData();
                    activity.fetchGames(activity);
                    activity.fetchWallet(activity);
                    activity.fetchNotices(activity);
                    // The sign-in token is null if none was saved, and it is passed on as is.
                    activity.fetchUserDetails(activity, SharedPrefs.get(activity).getString("SignInToken", null));
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    activity.swipeRefreshLayout.setRefreshing(false);
                }
                break;
            }
            case 1: {
                activity.startActivity(new Intent(activity, BidHistoryActivity.class));
                break;
            }
            case 2: {
                activity.startActivity(new Intent(activity, ChartActivity.class));
                break;
            }
            case 3: {
                // Each piece of share text falls back to a built-in default when it is missing or
                // empty. For example, no stored link and the message "Try it" give "Try it "
                // followed by the default link.
                String link = SharedPrefs.get(activity).getString("app_link", null);
                String msg  = SharedPrefs.get(activity).getString("share_message", null);

                if (link == null || link.isEmpty()) {
                    link = "https://site-b.example/app/";
                }
                if (msg == null || msg.isEmpty()) {
                    msg = "Download this app:";
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, msg + " " + link);
                share.setType("text/plain");
                // Wrapping the intent in a chooser shows the app picker every time instead of a
                // remembered default handler.
                activity.startActivity(Intent.createChooser(share, "Share via"));
                break;
            }
            case 4: {
                SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // The flag goes to the "MyPref" preferences file with apply(), which saves
                // asynchronously; the dialog closes without waiting for the write.
                editor.putBoolean("noticeShown", true);
                editor.apply();
                activity.noticeDialog.dismiss();
                break;
            }
            case 5: {
                // Indexes 5 and 6 both open the drawer from the start edge, so either view can act
                // as the drawer toggle.
                activity.drawer.openDrawer(Gravity.START);
                break;
            }
            case 6: {
                activity.drawer.openDrawer(Gravity.START);
                break;
            }
            // Any index outside 0 to 6 opens the notifications screen.
            default: {
                activity.startActivity(new Intent(activity, NotificationActivity.class));
                break;
            }
        }
    }
}
