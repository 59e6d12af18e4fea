/*
 * Runs on the UI thread after PaymentTask gets an order reply whose "status" is not true. It hides
 * AddCoinActivity's progress bar and shows the server's text in a long Toast. The variant picks
 * the gateway: 0 and 1 read the "message" key, and any other value reads "msg", each with its own
 * default text.
 */
package app.async;

import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.AddCoinActivity;

import org.json.JSONObject;

public final class OrderFailedTask implements Runnable {
    public final int variant;
    public final AddCoinActivity activity;
    public final JSONObject response;

    public OrderFailedTask(AddCoinActivity activity, JSONObject json, int variant) {
        this.variant = variant;
        this.activity = activity;
        response = json;
    }

    @Override
    public final void run() {
        // optString falls back to the given default when the key is absent. For example, a reply
        // of {"status":false} under variant 1 shows that branch's default text.
        switch (this.variant) {
            case 0: {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,
                        response.optString("message", "Pay0 order failed"), Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,
                        response.optString("message", "IMB Order Failed"), Toast.LENGTH_LONG).show();
                break;
            }
            // PaymentTask passes only 0 or 1, so this branch is reached only through some other
            // constructor call.
            default: {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,
                        response.optString("msg", "Order failed"), Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
