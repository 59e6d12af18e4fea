/*
 * Tests the profile, win-history and game screens reached from the dashboard. Each test opens a
 * dashboard, follows a click to the activity it starts, fills in fields or picks dates, and then
 * checks toasts, views, preferences and the shared server `user`. Date choices go through the real
 * DatePickerDialog, whose month argument is zero-based, so picking month 10 shows as month 11.
 */
package com.disawarclub.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.disawarclub.matka.activityclass.AuthActivity;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.PlayingActivity;
import com.disawarclub.matka.activityclass.UserInfoActivity;
import com.disawarclub.matka.activityclass.WonHistoryActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {
    /**
     * Clicks a dashboard view and opens the activity that the click started, typed as the
     * requested screen class.
     */
    private <T extends android.app.Activity> T follow(DashboardActivity dashboard, int viewId, Class<T> screen) {
        dashboard.findViewById(viewId).performClick();
        return open(screen, shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void updatesProfile() {
        DashboardActivity dashboard = openDashboard("9000000050", true);
        // The profile is opened only after the name has been stored, because the form is expected
        // to show that name.
        await(() -> SharedPrefs.get(dashboard).getString("userName", null) != null);
        UserInfoActivity profile = follow(dashboard, R.id.nav_profile, UserInfoActivity.class);
        assertEquals("Player 0050", profile.nameInput.getText().toString());
        // A name made only of a space counts as empty and is rejected with a toast.
        profile.nameInput.setText(" ");
        profile.updateButton.performClick();
        await(() -> "Name is required".equals(ShadowToast.getTextOfLatestToast()));

        // A successful update is expected to change the server user, both stored preferences and
        // the dashboard's static name text.
        profile.nameInput.setText("Asha");
        profile.emailInput.setText("asha@example.com");
        profile.updateButton.performClick();
        await(() -> profile.updatedView.getVisibility() == View.VISIBLE);
        assertEquals("Asha", user.username);
        assertEquals("Asha", SharedPrefs.get(profile).getString("userName", null));
        assertEquals("asha@example.com", SharedPrefs.get(profile).getString("ClientMail", null));
        assertEquals("Asha", DashboardActivity.userNameText.getText().toString());

        // With success code "505", an update is expected to sign the user out: the sign-in screen
        // starts and the stored name is removed.
        server.successCode = "505";
        UserInfoActivity again = follow(dashboard, R.id.nav_profile, UserInfoActivity.class);
        again.nameInput.setText("Asha K");
        again.updateButton.performClick();
        assertEquals(AuthActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
        assertNull(SharedPrefs.get(again).getString("userName", null));
    }

    /**
     * Opens the picker by clicking the date text, sets the date, and confirms. Idling runs the
     * confirm listener before the caller reads the text.
     */
    private static void pick(View dateText, int year, int month, int day) {
        dateText.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsWinsInTheChosenRange() {
        DashboardActivity dashboard = openDashboard("9000000051", true);
        // The win is dated the 5th, outside the first range (the 1st to the 3rd), so the first
        // search is expected to be empty.
        user.wins.add(new String[]{"2026-11-05", "Kalyan", "900"});
        WonHistoryActivity history = follow(dashboard, R.id.nav_win_history, WonHistoryActivity.class);
        pick(history.fromDateText, 2026, 10, 1);
        pick(history.toDateText, 2026, 10, 3);
        assertEquals("2026-11-01", history.fromDateText.getText().toString());
        assertEquals("2026-11-03", history.toDateText.getText().toString());
        history.findViewById(R.id.searchButton).performClick();
        await(() -> history.emptyView.getVisibility() == View.VISIBLE);

        // Month 9 is one month before the from-date, so the pick is rejected with a toast and the
        // earlier to-date stays.
        pick(history.toDateText, 2026, 9, 30);
        assertEquals("To Date can't be smaller then From Date", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-11-03", history.toDateText.getText().toString());
        // Moving the end to the 30th brings the win on the 5th into range, so one row shows and
        // the empty view is hidden.
        pick(history.toDateText, 2026, 10, 30);
        history.findViewById(R.id.searchButton).performClick();
        await(() -> history.winList.getChildCount() == 1);
        assertEquals(View.GONE, history.emptyView.getVisibility());
    }

    @Test
    public void playingShowsGameAndChosenMode() {
        DashboardActivity dashboard = openDashboard("9000000052", true);
        // The second game row starts PlayingActivity with gameType 6, and checking the close radio
        // copies its label into modeText.
        dashboard.gamesList.getChildAt(1).performClick();
        PlayingActivity playing = open(PlayingActivity.class, shadowOf(dashboard).getNextStartedActivity());
        assertEquals(6, playing.gameType);
        RadioButton close = playing.findViewById(R.id.closeRadio);
        close.setChecked(true);
        assertEquals(close.getText(), playing.modeText.getText());
    }
}
