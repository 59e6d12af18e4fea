/*
 * Runs on a background thread to create an ekqr payment order, then passes the outcome to the
 * activity's UI thread. run builds a JSON order from the order id, the amount, the stored user
 * name, mail and phone, and a redirect on the backend base URL. It posts the order to the ekqr
 * order URL and parses the whole reply. A true status passes the payment URL on, and any other
 * reply or any thrown error becomes a UI-thread task instead.
 */
package payments;

import android.content.SharedPreferences;

import com.disawarclub.matka.activityclass.AddCoinActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.async.OrderFailedTask;
import app.async.PaymentErrorTask;
import app.async.PaymentTask;
import config.ApiConfig;

/**
 * Creates the ekqr order with activity.ekqrApiKey off the main thread, then opens its payment page
 * (PaymentTask 3), or shows the refusal (OrderFailedTask 2) or the error (PaymentErrorTask 2).
 */
public final class QrPaymentTask implements Runnable {
    public final AddCoinActivity activity;
    public final String orderId;
    public final int amount;

    public QrPaymentTask(AddCoinActivity activity, String orderId, int amount) {
        this.activity = activity;
        this.orderId = orderId;
        this.amount = amount;
    }

    @Override
    public final void run() {
        try {
            SharedPreferences prefs = SharedPrefs.get(activity);
            // A missing preference gives null, and org.json drops a key put with null, so that
            // customer field is left out of the order; an amount of 250 is sent as the text 250.
            JSONObject order = new JSONObject()
                    .put("key", activity.ekqrApiKey)
                    .put("client_txn_id", orderId)
                    .put("amount", String.valueOf(amount))
                    .put("p_info", "wallet")
                    .put("customer_name", prefs.getString("userName", null))
                    .put("customer_email", prefs.getString("ClientMail", null))
                    .put("customer_mobile", prefs.getString("phoneNumber", null))
                    .put("redirect_url", ApiConfig.getBaseUrl() + "payment-success.php");
            HttpURLConnection conn = (HttpURLConnection) new URL(ApiConfig.getEkqrOrderUrl()).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            // The body is written and closed before the reply is read.
            try (OutputStream os = conn.getOutputStream()) {
                os.write(order.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // HttpURLConnection throws here on an error status, which lands in the catch below as
            // a payment error.
            try (InputStream is = conn.getInputStream()) {
                is.transferTo(answer);
            }
            JSONObject json = new JSONObject(answer.toString("UTF-8"));
            // optBoolean is false when status is missing or not true, which routes the reply to
            // the refusal task.
            if (json.optBoolean("status")) {
                String paymentUrl = json.getJSONObject("data").getString("payment_url");
                activity.runOnUiThread(new PaymentTask(activity, paymentUrl, amount, orderId, 3));
            } else {
                activity.runOnUiThread(new OrderFailedTask(activity, json, 2));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new PaymentErrorTask(activity, e, 2));
        }
    }
}
