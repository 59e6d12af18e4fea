/*
 * Drives DashboardActivity through the AppTest base: each test opens a dashboard for its own
 * mobile number, clicks views or pulls the refresh layout, and then checks the activity that was
 * started, shared preferences or on-screen text. The shared `server` and `user` objects are
 * changed partway through a test (credits, blocking, the notice text), so the order of steps
 * matters: each change is made before the refresh or reopen that is expected to show it. Values
 * that depend on a server reply are checked with await, while values already on screen are
 * asserted directly.
 */
package com.disawarclub.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import common.DashboardViews;

public class DashboardTest extends AppTest {
    @Test
    public void loadsDataAndRefreshes() {
        // The marquee is seeded in preferences before the dashboard opens, and the marquee
        // assertion below expects this stored text to show unchanged.
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "marTxt", "News");
        DashboardActivity dashboard = openDashboard("9000000020", true);
        // A newly opened account is expected to show a wallet of 0; the greeting and preference
        // checks follow only after the name has appeared, so they run once the load has finished.
        await(() -> "0".equals(dashboard.walletText.getText().toString()));
        // userNameText is read through the class, so it is a static field of DashboardActivity, as
        // greetingText is of DashboardViews.
        await(() -> "Player 0020".equals(DashboardActivity.userNameText.getText().toString()));
        assertEquals("Hello, Player 0020", DashboardViews.greetingText.getText().toString());
        assertEquals("News", dashboard.marqueeText.getText().toString());
        // minextractcoins and userName are expected to be written to preferences by the dashboard
        // load, not set by the test.
        assertEquals("100", SharedPrefs.get(dashboard).getString("minextractcoins", null));
        assertEquals("Player 0020", SharedPrefs.get(dashboard).getString("userName", null));

        // Credits add up: 0 + 700 shows 700 here, and the later 50 makes 750. The refreshing flag
        // is asserted straight after the click, so the button must set it before the reply
        // arrives, and it must clear once the reply is handled.
        server.credit(user, 700);
        dashboard.findViewById(R.id.refreshButton).performClick();
        assertTrue(dashboard.swipeRefreshLayout.isRefreshing());
        await(() -> "700".equals(dashboard.walletText.getText().toString()));
        await(() -> !dashboard.swipeRefreshLayout.isRefreshing());

        server.credit(user, 50);
        // This uses the swipe gesture instead of the button, so both refresh paths are covered.
        pull(dashboard.swipeRefreshLayout);
        await(() -> "750".equals(dashboard.walletText.getText().toString()));

        // Once the user is blocked, the next refresh is expected to finish the activity and clear
        // isSignedIn.
        user.blocked = true;
        pull(dashboard.swipeRefreshLayout);
        await(dashboard::isFinishing);
        assertFalse(SharedPrefs.get(dashboard).getBoolean("isSignedIn", false));
    }

    @Test
    public void navigates() {
        DashboardActivity dashboard = openDashboard("9000000021", true);
        // The first game row starts a game screen with gameType 1. ProfileTest checks that the
        // second row gives 6.
        dashboard.gamesList.getChildAt(0).performClick();
        Intent game = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(1, game.getIntExtra("gameType", 0));
        // Each expected name has a leading dot because it is a short class name relative to the
        // app package.
        assertEquals(".activityclass.BidHistoryActivity", next(dashboard, R.id.bidHistoryButton));
        assertEquals(".activityclass.ChartActivity", next(dashboard, R.id.chartButton));
        assertEquals(".activityclass.NotificationActivity", next(dashboard, R.id.notificationButton));
        assertEquals(".activityclass.AddCoinActivity", next(dashboard, R.id.addCoinButton));
        assertEquals(".activityclass.WithdrawNewActivity", next(dashboard, R.id.withdrawButton));
        assertEquals(".activityclass.TakeOutActivity", next(dashboard, R.id.statementButton));
        assertEquals(".activityclass.UserInfoActivity", next(dashboard, R.id.nav_profile));
        assertEquals(".activityclass.WonHistoryActivity", next(dashboard, R.id.nav_win_history));

        // The wallet tab and the toolbar's wallet item both select page 2, and the home tab
        // selects page 0. viewPager is static on DashboardActivity.
        dashboard.findViewById(R.id.walletTab).performClick();
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
        dashboard.findViewById(R.id.homeTab).performClick();
        assertEquals(0, DashboardActivity.viewPager.getCurrentItem());
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_wallet, 0);
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());

        // The drawer button shows navView, and picking the home row hides it again.
        dashboard.findViewById(R.id.drawerButton).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.navView).getVisibility());
        dashboard.findViewById(R.id.nav_home).performClick();
        assertEquals(View.GONE, dashboard.findViewById(R.id.navView).getVisibility());
    }

    @Test
    public void sharesTheBuiltText() {
        DashboardActivity dashboard = openDashboard("9000000022", true);
        // The link is stored after the dashboard has opened, yet it appears in the shared text, so
        // the text must be built when the button is clicked.
        SharedPrefs.putString(dashboard, "app_link", "https://x.example/a");
        dashboard.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // The share intent is wrapped in a chooser, so the text is read from the inner intent held
        // in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download this app: https://x.example/a", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logsOutOnYesOnly() {
        DashboardActivity dashboard = openDashboard("9000000023", true);
        dashboard.findViewById(R.id.nav_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling the main looper runs the dismissal work posted by the button. After "No", the
        // dialog is closed and the user is still signed in.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPrefs.get(dashboard).getBoolean("isSignedIn", false));

        // A second click opens a new dialog, and getLatestAlertDialog returns that one, not the
        // dismissed one.
        dashboard.findViewById(R.id.nav_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPrefs.get(dashboard).getBoolean("isSignedIn", false));
        assertEquals(".activityclass.AuthActivity", shadowOf(dashboard).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void showsNoticeOnceAndNoneWhenEmpty() {
        // Unlike the other tests, this one passes false, and the notice dialog is expected to
        // appear.
        DashboardActivity dashboard = openDashboard("9000000024", false);
        await(() -> dashboard.noticeDialog != null && dashboard.noticeDialog.isShowing());
        // The dialog's message and close views are found by raw ids. The message must equal the
        // server's notice, and clicking the second view must close the dialog.
        TextView message = dashboard.noticeDialog.findViewById(2131296868);
        assertEquals(server.notice, message.getText().toString());
        dashboard.noticeDialog.findViewById(2131296876).performClick();
        assertFalse(dashboard.noticeDialog.isShowing());
        // Closing the notice is expected to record noticeShown in the "MyPref" preferences, opened
        // here with mode 0 (MODE_PRIVATE).
        assertTrue(dashboard.getSharedPreferences("MyPref", 0).getBoolean("noticeShown", false));

        // The notice is blanked only for the second dashboard and is put back in finally, even if
        // an assertion fails.
        String notice = server.notice;
        server.notice = "";
        try {
            DashboardActivity empty = openDashboard("9000000025", false);
            // Waiting until the wallet text is filled means the load has finished, so a null
            // noticeDialog means no notice was shown, not that it is still pending.
            await(() -> empty.walletText.getText().length() > 0);
            assertNull(empty.noticeDialog);
        } finally {
            server.notice = notice;
        }
    }
}
