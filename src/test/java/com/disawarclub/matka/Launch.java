/*
 * Walks the app screen by screen, starting at the welcome screen. Each pass prints the current
 * screen and then repeatedly idles the main looper and sleeps until the screen starts another
 * activity. That activity is then built from the started intent, and the walk stops when no screen
 * starts within its waiting window. On the sign-in screen it fills in the mobile number and sends
 * the OTP. On the verify screen it keeps checking for the OTP file and submits the code as soon as
 * one appears.
 */
package com.disawarclub.matka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.disawarclub.matka.activityclass.AuthActivity;
import com.disawarclub.matka.activityclass.VerifyingActivity;
import com.disawarclub.matka.activityclass.WelcomeActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches the app from WelcomeActivity against the server at -Dmatka.baseUrl and prints each
 * screen it reaches. With -Dmatka.mobile it signs in; it types the OTP written to target/otp.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        String mobile = System.getProperty("matka.mobile");
        Path otp = Path.of("target/otp");
        // Removing any earlier file means a code left over from a previous run is never typed.
        Files.deleteIfExists(otp);
        while (screen != null) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            if (screen instanceof AuthActivity && mobile != null) {
                ((AuthActivity) screen).mobileInput.setText(mobile);
                screen.findViewById(R.id.sendOtpButton).performClick();
            }
            Intent next = null;
            // Each round sleeps 50 ms of real time, so the verify screen waits at least 60 s (1200
            // × 50 ms) for a code and any other screen at least 5 s (100 × 50 ms).
            int wait = screen instanceof VerifyingActivity ? 1200 : 100;
            for (int i = 0; i < wait && next == null; i++) {
                String code = Files.exists(otp) ? Files.readString(otp).trim() : "";
                if (screen instanceof VerifyingActivity && !code.isEmpty()) {
                    ((VerifyingActivity) screen).otpInput.setText(code);
                    // The file is deleted once it has been read, so each code is typed once; a
                    // retry needs a new file.
                    Files.delete(otp);
                    screen.findViewById(R.id.verifyButton).performClick();
                }
                // idleFor advances the looper clock so delayed posts run, and the real sleep gives
                // background network work time to reply.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                next = shadowOf(screen).getNextStartedActivity();
            }
            // The next screen is built with the intent it was started with, so its extras reach
            // it. A null intent ends the loop.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
