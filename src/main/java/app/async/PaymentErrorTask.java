/*
 * Runs on the UI thread when a PaymentTask order request throws. It hides AddCoinActivity's
 * progress bar and shows a long Toast: a gateway prefix chosen by variant (0, 1, or any other
 * value) followed by the exception's message.
 */
package app.async;

import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.AddCoinActivity;

public final class PaymentErrorTask implements Runnable {
    public final int variant;
    public final AddCoinActivity activity;
    public final Exception error;

    public PaymentErrorTask(AddCoinActivity activity, Exception exc, int variant) {
        this.variant = variant;
        this.activity = activity;
        error = exc;
    }

    @Override
    public final void run() {
        // getMessage() may be null. String concatenation then shows the text "null" after the
        // prefix.
        switch (this.variant) {
            case 0: {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,
                        "Pay0 Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,
                        "IMB Error : " + error.getMessage(), Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,
                        "EKQR Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
