/*
 * Covers the launch path of WelcomeActivity and the OTP sign-in flow of AuthActivity and
 * VerifyingActivity. Each test sets up the shared fake server (a signed-in number, a "505" code or
 * an unreachable address), opens a screen, and checks the activity it starts, the stored
 * preferences and the toasts. The sign-in tests reuse the intent started by one screen to open the
 * next, so extras set earlier travel through the flow.
 */
package com.disawarclub.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.disawarclub.matka.activityclass.AuthActivity;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.SPinActivity;
import com.disawarclub.matka.activityclass.VerifyingActivity;
import com.disawarclub.matka.activityclass.WelcomeActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartAndSignInTest extends AppTest {
    @Test
    public void startSignedOutOpensSignIn() {
        // The progress bar must already be visible when the screen opens. A signed-out start leads
        // to the sign-in screen.
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        assertEquals(View.VISIBLE, welcome.progressBar.getVisibility());
        assertEquals(AuthActivity.class.getName(), awaitStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void startSignedInStoresAppDetailsAndOpensDashboard() {
        // A signed-in start is expected to store the app details from the server, such as the
        // marquee text and phoneNumber1, before the dashboard opens.
        signIn("9000000010");
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        assertEquals(DashboardActivity.class.getName(), awaitStarted(welcome).getComponent().getClassName());
        assertEquals("Welcome! Add coins and play.", SharedPrefs.get(welcome).getString("marTxt", null));
        assertEquals("+919000000001", SharedPrefs.get(welcome).getString("phoneNumber1", null));
    }

    @Test
    public void startWithCode505SignsOutAndOpensOnlySignIn() {
        signIn("9000000012");
        // With code "505", the sign-in screen is the only activity started (nothing follows it)
        // and no app details are stored.
        server.successCode = "505";
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        assertEquals(AuthActivity.class.getName(), awaitStarted(welcome).getComponent().getClassName());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertNull(SharedPrefs.get(welcome).getString("marTxt", null));
    }

    @Test
    public void startWithServerDownToastsAndHidesProgress() throws Exception {
        signIn("9000000011");
        // closedPort is used as an address where nothing listens, so the request fails. The
        // expected result is the error toast and a hidden progress bar.
        pointAt("http://127.0.0.1:" + closedPort() + "/");
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        await(() -> welcome.progressBar.getVisibility() == View.GONE);
        assertEquals(welcome.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInWithOtp() {
        AuthActivity auth = open(AuthActivity.class, null);
        // A five-digit number is rejected on the device: a toast starting "Enter a valid" is
        // shown, and no OTP is recorded on the server.
        auth.mobileInput.setText("98765");
        auth.findViewById(R.id.sendOtpButton).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Enter a valid"));
        assertNull(server.otps.get("98765"));

        // A ten-digit number is accepted and stored as phoneNumber before the verify screen
        // starts.
        auth.mobileInput.setText("9876543210");
        auth.findViewById(R.id.sendOtpButton).performClick();
        assertEquals("9876543210", SharedPrefs.get(auth).getString("phoneNumber", null));
        Intent verifyIntent = awaitStarted(auth);
        VerifyingActivity verifying = open(VerifyingActivity.class, verifyIntent);
        EditText otp = verifying.otpInput;

        // A wrong code only shows a toast. The correct code is then taken from the server's record
        // for this number, and success stores the server's token as SignInToken and sets
        // isSignedIn.
        otp.setText("wrong");
        verifying.findViewById(R.id.verifyButton).performClick();
        await(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));

        otp.setText(server.otps.get("9876543210"));
        verifying.findViewById(R.id.verifyButton).performClick();
        assertEquals(DashboardActivity.class.getName(), awaitStarted(verifying).getComponent().getClassName());
        assertEquals(server.users.get("9876543210").token, SharedPrefs.get(verifying).getString("SignInToken", null));
        assertTrue(SharedPrefs.get(verifying).getBoolean("isSignedIn", false));
    }

    @Test
    public void spinSignInOpensSpin() {
        // The spin extra is set only on the sign-in screen, yet verification is expected to open
        // SPinActivity, so the flag must be carried through the intent the sign-in screen starts.
        AuthActivity auth = open(AuthActivity.class, new Intent().putExtra("spin", true));
        auth.mobileInput.setText("9876500000");
        auth.findViewById(R.id.sendOtpButton).performClick();
        VerifyingActivity verifying = open(VerifyingActivity.class, awaitStarted(auth));
        verifying.otpInput.setText(server.otps.get("9876500000"));
        verifying.findViewById(R.id.verifyButton).performClick();
        assertEquals(SPinActivity.class.getName(), awaitStarted(verifying).getComponent().getClassName());
    }
}
