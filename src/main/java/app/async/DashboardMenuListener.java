/*
 * Serves three dashboard callbacks from one object: drawer item selection, pull-to-refresh and
 * toolbar menu clicks. Drawer items are matched by literal resource ids, and most of them start
 * another screen with an int extra keyed by a string resource. The logout item builds a confirm
 * dialog whose positive button is handled by LogoutConfirmListener. The refresh path mirrors the
 * dashboard refresh button and needs a network connection before it calls the activity's reload
 * and fetch methods. The index field is read only by the toolbar handler, where it selects between
 * two menus.
 */
package app.async;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.disawarclub.matka.R;
import com.disawarclub.matka.activityclass.BActivity;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.GameValuesActivity;
import com.disawarclub.matka.activityclass.LanguageActivity;
import com.disawarclub.matka.activityclass.NewPassActivity;
import com.disawarclub.matka.activityclass.NotificationActivity;
import com.disawarclub.matka.activityclass.UPIDActivity;
import com.disawarclub.matka.activityclass.UserHelpActivity;
import com.disawarclub.matka.activityclass.UserInfoActivity;
import com.disawarclub.matka.activityclass.WithdrawNewActivity;
import com.disawarclub.matka.activityclass.WonHistoryActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;
import com.disawarclub.matka.shareprefclass.YourService;
import com.google.android.material.navigation.NavigationView;

import dialog.DialogBuilder;

/**
 * Handles the dashboard's navigation drawer items, toolbar menu items and pull-to-refresh.
 * The index selects which toolbar menu this instance belongs to.
 */
public final class DashboardMenuListener implements Toolbar.OnMenuItemClickListener,
        NavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only onMenuItemClick reads this field; drawer and refresh handling ignore it.
     */
    public final int index;
    public final DashboardActivity activity;

    public DashboardMenuListener(DashboardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Item ids are compared as literal ints, so they must equal the ids generated for the
        // drawer menu. An id not listed here does nothing except close the drawer after the
        // switch.
        switch (menuItem.getItemId()) {
            case 2131296395: {
                Intent intent = new Intent(activity, WonHistoryActivity.class);
                // Two drawer items open the same history screen and differ only in this extra: 200
                // here and 100 for the other item below.
                intent.putExtra(activity.getString(2131886245), 200);
                activity.startActivity(intent);
                break;
            }
            case 2131296469: {
                // Reads the phone number and token from the "appName" preferences file. Either may
                // be null if it was never stored, and both are sent as a two-element String array
                // extra.
                String[] credentials = {
                        activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("phoneNumber", null),
                        activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null)};
                Intent intent = new Intent(activity, NewPassActivity.class);
                // This int extra, like the 1, 2 and 3 sent to other screens, goes under a key
                // taken from string resources; what it selects is decided by the receiving screen.
                intent.putExtra(activity.getString(2131886145), 1);
                intent.putExtra(activity.getString(2131886422), credentials);
                activity.startActivity(intent);
                break;
            }
            case 2131296503:
                activity.startActivity(new Intent(activity, UserHelpActivity.class));
                break;
            case 2131296640: {
                Intent intent = new Intent(activity, GameValuesActivity.class);
                intent.putExtra(activity.getString(2131886279), 1);
                activity.startActivity(intent);
                break;
            }
            case 2131296668:
                // This item only closes the drawer, without animation; the same close runs again
                // after the switch for every item.
                activity.drawer.closeDrawer(Gravity.START, false);
                break;
            case 2131296674: {
                Intent intent = new Intent(activity, GameValuesActivity.class);
                intent.putExtra(activity.getString(2131886279), 2);
                activity.startActivity(intent);
                break;
            }
            case 2131296724:
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                break;
            case 2131296755: {
                // Logout confirmation dialog
                DialogBuilder builder = new DialogBuilder(activity);
                builder.params.title = activity.getString(2131886218);
                builder.params.message = activity.getString(2131886116);
                LogoutConfirmListener positiveListener = new LogoutConfirmListener(activity);
                builder.params.positiveText = "YES";
                builder.params.positiveListener = positiveListener;
                DismissDialogListener negativeListener = new DismissDialogListener();
                builder.params.negativeText = "NO";
                builder.params.negativeListener = negativeListener;
                AlertDialog alert = builder.create();
                alert.show();
                // Button colors and typefaces are set only after show(), because
                // AlertDialog.getButton returns the buttons only once the dialog has been shown.
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT_BOLD);
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
                alert.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_white_bg));
                // The width is fixed at 900 pixels whatever the screen density, and the height
                // wraps the content.
                alert.getWindow().setLayout(900, WindowManager.LayoutParams.WRAP_CONTENT);
                activity.drawer.closeDrawer(Gravity.START, false);
                break;
            }
            case 2131296758:
                activity.startActivity(new Intent(activity, BActivity.class));
                break;
            case 2131296759: {
                Intent intent = new Intent(activity, UPIDActivity.class);
                intent.putExtra(activity.getString(2131886492), 3);
                activity.startActivity(intent);
                break;
            }
            case 2131296760: {
                Intent intent = new Intent(activity, UPIDActivity.class);
                intent.putExtra(activity.getString(2131886492), 1);
                activity.startActivity(intent);
                break;
            }
            case 2131296761: {
                Intent intent = new Intent(activity, UPIDActivity.class);
                intent.putExtra(activity.getString(2131886492), 2);
                activity.startActivity(intent);
                break;
            }
            case 2131296966: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uses ACTION_VIEW with no explicit target, so any app that handles this store
                // link may open it.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                activity.startActivity(intent);
                break;
            }
            case 2131297022:
                activity.startActivity(new Intent(activity, UserInfoActivity.class));
                break;
            case 2131297031: {
                // Unlike the dashboard share button, this sends fixed text and starts the intent
                // directly, without a chooser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://site-a.example/app/");
                intent.setType("text/plain");
                activity.startActivity(intent);
                break;
            }
            case 2131297221:
                // viewPager is static on DashboardActivity, so this moves whichever pager that
                // field currently holds to its third page (index 2).
                DashboardActivity.viewPager.setCurrentItem(2, true);
                break;
            case 2131297235: {
                Intent intent = new Intent(activity, WonHistoryActivity.class);
                intent.putExtra(activity.getString(2131886245), 100);
                activity.startActivity(intent);
                break;
            }
            case 2131297245:
                activity.startActivity(new Intent(activity, WithdrawNewActivity.class));
                break;
            default:
                break;
        }
        // Runs for every item, so the drawer closes even after another screen starts. Returning
        // true tells NavigationView the item was handled and shows it as selected.
        activity.drawer.closeDrawer(Gravity.START, false);
        return true;
    }

    @Override
    public final void onRefresh() {
        // Same reload sequence as the dashboard refresh button. The offline branch only shows a
        // toast and leaves the refresh spinner's state unchanged here.
        if (YourService.isNetworkAvailable(activity)) {
            activity.checkUserStatusMethod();
            activity.reloadData();
            activity.fetchGames(activity);
            activity.fetchWallet(activity);
            activity.fetchNotices(activity);
            activity.fetchUserDetails(activity, SharedPrefs.get(activity).getString("SignInToken", null));
        } else {
            Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Index 0 handles the first toolbar menu. Two ids switch to the third page, the
        // notifications id opens that screen, and anything else returns false so the event goes on
        // to other handlers.
        switch (index) {
            case 0: {
                if (menuItem.getItemId() == 2131296495 || menuItem.getItemId() == 2131296959) {
                    DashboardActivity.viewPager.setCurrentItem(2, true);
                    return true;
                } else if (menuItem.getItemId() == 2131296870) {
                    activity.startActivity(new Intent(activity, NotificationActivity.class));
                    return true;
                } else {
                    return false;
                }
            }
            default: {
                // Any other index consumes every click by returning true. Only the notifications
                // id and 2131296959 do anything; the latter switches to the third page.
                if (menuItem.getItemId() == 2131296870) {
                    activity.startActivity(new Intent(activity, NotificationActivity.class));
                    return true;
                } else {
                    if (menuItem.getItemId() == 2131296959) {
                        DashboardActivity.viewPager.setCurrentItem(2, true);
                    }
                    return true;
                }
            }
        }
    }
}
