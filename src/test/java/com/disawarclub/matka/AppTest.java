/*
 * Base for the app's Robolectric tests: one StandInServer per test class, every server and gateway
 * URL property pointed at it, and helpers to sign in, open screens and wait for background
 * answers. URLs that a test repoints are reset before the next test. ApiConfig rebuilds its
 * Retrofit client whenever the base URL property changes, so the reset takes effect.
 */
package com.disawarclub.matka;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Runs the app against an in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    protected StandInServer.User user;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port.
        server = new StandInServer(0);
        pointAt(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static void pointAt(String base) {
        System.setProperty("matka.baseUrl", base);
        System.setProperty("matka.imbUrl", base + "imb/create-order");
        System.setProperty("matka.pay0Url", base + "pay0/create-order");
        System.setProperty("matka.ekqrUrl", base + "ekqr/create_order");
    }

    @Before
    public void resetUrls() {
        pointAt(server.baseUrl());
        server.successCode = "200";
    }

    protected static int closedPort() throws IOException {
        // The socket closes on return, leaving a port with nothing listening unless another
        // process takes it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A user the backend knows, signed in on this device as after OTP verification. */
    protected void signIn(String mobile) {
        user = new StandInServer.User(mobile);
        server.users.put(mobile, user);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        SharedPrefs.putString(context, "phoneNumber", mobile);
        // Stores phone, token and signed-in flag in the app's preferences, so screens open as this
        // user without the OTP flow.
        SharedPrefs.saveSignInToken(context, user.token);
        SharedPrefs.setSignedIn(context, true);
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile). */
    protected static void await(BooleanSupplier condition) {
        // Up to 300 rounds of 50 ms looper time plus 20 ms real sleep, about 6 s of real waiting
        // before the assertion fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        // Keeps the first intent found, because getNextStartedActivity removes it from the
        // shadow's list.
        await(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected DashboardActivity openDashboard(String mobile, boolean noticeShown) {
        signIn(mobile);
        // commit writes synchronously, so the flag is stored before the dashboard opens.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putBoolean("noticeShown", noticeShown).commit();
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        // Ready once two games are listed and the wallet shows a value.
        await(() -> dashboard.gamesList.getChildCount() == 2 && dashboard.walletText.length() > 0);
        return dashboard;
    }

    /** Clicks the view and returns the short class name of the screen it opens. */
    protected static String next(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    protected static void pull(android.view.View layout) {
        // A down at y 10, then an up at y 400: a 390-pixel downward drag.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 10, 10, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, 10, 400, 0));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume, so its views are ready for
        // clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
