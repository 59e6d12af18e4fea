/*
 * Tests the withdraw and statement screens against the shared fake server. Withdraw tests first
 * give the server user a balance and saved bank details, then open the screen from the dashboard.
 * Each submit checks the latest toast, and the server balance is checked last to see whether money
 * actually moved. The statement test credits the user between pull-to-refresh gestures and expects
 * one row per credit, or the sign-in screen when the server answers "505".
 */
package com.disawarclub.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.disawarclub.matka.activityclass.AuthActivity;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.TakeOutActivity;
import com.disawarclub.matka.activityclass.WithdrawNewActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {
    /**
     * The balance and bank details are set on the server user before the screen opens, so the
     * screen can load them; the send test waits for the account number to be prefilled.
     */
    private WithdrawNewActivity openWithdraw(String mobile, int balance) {
        DashboardActivity dashboard = openDashboard(mobile, true);
        server.credit(user, balance);
        user.accountNumber = "12345678";
        user.ifsc = "SBIN0000001";
        user.holderName = "Asha";
        dashboard.findViewById(R.id.withdrawButton).performClick();
        return open(WithdrawNewActivity.class, shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Only the latest toast is compared, so the checks must run one at a time, each directly after
     * its own click.
     */
    private static void submit(WithdrawNewActivity withdraw, String amount, String expectedToast) {
        withdraw.amountInput.setText(amount);
        withdraw.findViewById(R.id.submitButton).performClick();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawChecksStopBeforeSending() {
        WithdrawNewActivity withdraw = openWithdraw("9000000030", 500);
        // Each case fixes the previous problem and exposes the next one: empty amount, below 100
        // (99), above 10000 (10001), no method, no mobile number for the wallet option, incomplete
        // bank details, then the time window.
        submit(withdraw, "", "Enter amount");
        submit(withdraw, "99", "Minimum withdraw is 100");
        submit(withdraw, "10001", "Maximum withdraw is 10000");
        submit(withdraw, "200", "Select withdraw method");
        ((RadioButton) withdraw.findViewById(R.id.radio_paytm)).setChecked(true);
        assertEquals(View.VISIBLE, withdraw.walletLayout.getVisibility());
        withdraw.mobileNumberInput.setText("");
        submit(withdraw, "200", "Enter mobile number");
        ((RadioButton) withdraw.findViewById(R.id.radio_bank)).setChecked(true);
        withdraw.ifscInput.setText("");
        submit(withdraw, "200", "Enter complete bank details");
        // Open and close times that are equal are expected to leave no active withdraw window at
        // any time of day.
        SharedPrefs.putString(withdraw, "withdraw_open_time", "00:00:00");
        SharedPrefs.putString(withdraw, "withdraw_close_time", "00:00:00");
        submit(withdraw, "200", "Withdraw time is not active");
        // The balance is still 500, so none of the rejected submits reached the server.
        assertEquals(500, user.balance);
    }

    @Test
    public void withdrawSendsSavedBankDetails() {
        WithdrawNewActivity withdraw = openWithdraw("9000000031", 500);
        // The saved account number must be filled in before submitting. An accepted request of 200
        // leaves 500 − 200 = 300.
        await(() -> "12345678".equals(withdraw.accountNumberInput.getText().toString()));
        ((RadioButton) withdraw.findViewById(R.id.radio_bank)).setChecked(true);
        withdraw.amountInput.setText("200");
        withdraw.findViewById(R.id.submitButton).performClick();
        await(() -> "Withdraw request of 200 accepted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, user.balance);
    }

    @Test
    public void statementListsEntriesOrShowsEmpty() {
        DashboardActivity dashboard = openDashboard("9000000032", true);
        dashboard.findViewById(R.id.statementButton).performClick();
        TakeOutActivity statement = open(TakeOutActivity.class, shadowOf(dashboard).getNextStartedActivity());
        // A new account has no entries, so the empty view shows and no rows are built.
        await(() -> statement.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, statement.recyclerView.getChildCount());

        // After a 250 credit, one pull is expected to list exactly one row showing 250 and to hide
        // the empty view.
        server.credit(user, 250);
        pull(statement.swipeRefreshLayout);
        await(() -> statement.recyclerView.getChildCount() == 1);
        View row = statement.recyclerView.getChildAt(0);
        assertEquals("250", ((TextView) row.findViewById(R.id.amountText)).getText().toString());
        assertTrue(statement.emptyView.getVisibility() != View.VISIBLE);

        // The 100 credit arrives together with code "505", so the refresh signs the user out; the
        // list still has its single old row, meaning the failed refresh neither added nor cleared
        // rows.
        server.credit(user, 100);
        server.successCode = "505";
        pull(statement.swipeRefreshLayout);
        assertEquals(AuthActivity.class.getName(), awaitStarted(statement).getComponent().getClassName());
        assertEquals(1, statement.recyclerView.getChildCount());
    }
}
