/*
 * A single Runnable whose variant selects one of several jobs. Variants 0 and 4 do blocking HTTP
 * work, so they have to run off Android's main thread. Each posts a form-encoded order to a
 * gateway URL taken from ApiConfig, parses the JSON reply and posts a follow-up Runnable back to
 * the UI thread. Variants 1, 2 and 3 run on the UI thread and open WebViewActivityqr for the
 * returned payment URL. The default branch serves RetryWorker: it queues a PriorityTask, then
 * either sends a pending request or queues a RetryTask, and always runs a completion callback.
 */
package app.async;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.disawarclub.matka.activityclass.AddCoinActivity;
import com.disawarclub.matka.activityclass.WebViewActivityqr;

import common.PriorityTask;
import config.ApiConfig;
import requests.PendingRequest;
import retry.RetryTask;
import retry.RetryWorker;
import storage.RequestContext;
import sync.RequestQueue;
import sync.SyncException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONObject;

public final class PaymentTask implements Runnable {
    public final int variant;
    /**
     * The untyped fields change meaning with the variant. For 0–4, target is an AddCoinActivity
     * and extra is the order id, while payload is the user token (0, 4) or the payment URL (1–3).
     * Otherwise target is a RetryWorker, payload a PendingRequest and extra a Runnable, and amount
     * is forwarded as an int to send, RetryTask and the scheduler.
     */
    public final Object target;
    public final Object payload;
    public final int amount;
    public final Object extra;

    public PaymentTask(Object target,
                       Object payload,
                       int amount,
                       Object extra,
                       int variant) {
        this.variant = variant;
        this.target = target;
        this.payload = payload;
        this.amount = amount;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: {
                String token = (String) payload;
                String orderId = (String) extra;
                AddCoinActivity activity = (AddCoinActivity) target;
                try {
                    SharedPreferences prefs = activity.getSharedPreferences("appName", Context.MODE_PRIVATE);
                    // A missing "phoneNumber" yields null. URLEncoder.encode then throws
                    // NullPointerException, which the catch below turns into a PaymentErrorTask
                    // with variant 1.
                    String customerMobile = prefs.getString("phoneNumber", null);

                    // Each value is UTF-8 URL-encoded. For example, amount 500 contributes
                    // "&amount=500". The redirect is the base URL plus payment-success.php, and
                    // the two remarks are fixed literals.
                    String params =
                            "customer_mobile=" + URLEncoder.encode(customerMobile, "UTF-8") +
                                    "&user_token=" + URLEncoder.encode(token, "UTF-8") +
                                    "&amount=" + URLEncoder.encode(String.valueOf(amount), "UTF-8") +
                                    "&order_id=" + URLEncoder.encode(orderId, "UTF-8") +
                                    "&redirect_url=" + URLEncoder.encode(ApiConfig.getBaseUrl() + "payment-success.php", "UTF-8") +
                                    "&remark1=wallet&remark2=android";

                    URL url = new URL(ApiConfig.getImbOrderUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setDoOutput(true);

                    // getOutputStream sends the request. getBytes() uses the platform default
                    // charset, which is UTF-8 on Android, and the encoded params are plain ASCII
                    // in any case.
                    OutputStream os = conn.getOutputStream();
                    os.write(params.getBytes());
                    os.flush();
                    os.close();

                    // For an HTTP error status, HttpURLConnection.getInputStream throws
                    // IOException. That ends up in the catch and produces PaymentErrorTask variant
                    // 1.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;

                    // Lines are joined without separators. This is harmless for a JSON body, where
                    // line breaks are only whitespace.
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                    br.close();

                    JSONObject json = new JSONObject(response.toString());

                    // optBoolean returns false when "status" is missing or not boolean-like, so
                    // such replies go to OrderFailedTask.
                    if (json.optBoolean("status")) {
                        // A missing "result" object or "payment_url" field makes these getters
                        // throw JSONException, which is also reported through PaymentErrorTask.
                        JSONObject result = json.getJSONObject("result");
                        String paymentUrl = result.getString("payment_url");
                        // On success this class is re-posted with variant 2, so the web view opens
                        // on the UI thread with the same amount and order id.
                        activity.runOnUiThread(
                                new PaymentTask(activity, paymentUrl, amount, orderId, 2)
                                // 2 = IMB navigation
                        );
                    } else {
                        activity.runOnUiThread(
                                new OrderFailedTask(activity, json, 1)
                                // 1 = IMB failure
                        );
                    }
                } catch (Exception e) {
                    activity.runOnUiThread(
                            new PaymentErrorTask(activity, e, 1)
                            // 1 = IMB error
                    );
                }
                break;
            }
            // Variants 1, 2 and 3 differ only in the gateway extra and the request code (5050,
            // 6060, 4040). The request code comes back in onActivityResult and tells the three
            // flows apart.
            case 1: {
                AddCoinActivity activity = (AddCoinActivity) target;
                activity.progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(activity, WebViewActivityqr.class);
                intent.putExtra("payment_url", (String) payload);
                // The amount is passed as a String extra. For example, 500 becomes "500".
                intent.putExtra("payment_amount", String.valueOf(amount));
                intent.putExtra("order_id", (String) extra);
                intent.putExtra("gateway", "pay0");
                activity.startActivityForResult(intent, 5050);
                break;
            }
            case 2: {
                AddCoinActivity activity = (AddCoinActivity) target;
                activity.progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(activity, WebViewActivityqr.class);
                intent.putExtra("payment_url", (String) payload);
                intent.putExtra("payment_amount", String.valueOf(amount));
                intent.putExtra("order_id", (String) extra);
                intent.putExtra("gateway", "imb");
                activity.startActivityForResult(intent, 6060);
                break;
            }
            case 3: {
                AddCoinActivity activity = (AddCoinActivity) target;
                activity.progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(activity, WebViewActivityqr.class);
                intent.putExtra("payment_url", (String) payload);
                intent.putExtra("payment_amount", String.valueOf(amount));
                intent.putExtra("order_id", (String) extra);
                intent.putExtra("gateway", "ekqr");
                activity.startActivityForResult(intent, 4040);
                break;
            }
            // Works like variant 0 but also sends the stored user name as customer_name and posts
            // to getPay0OrderUrl. On success it re-posts variant 1. Failures map to variant 0 of
            // OrderFailedTask and PaymentErrorTask.
            case 4: {
                String token = (String) payload;
                String orderId = (String) extra;
                AddCoinActivity activity = (AddCoinActivity) target;
                try {
                    SharedPreferences prefs = activity.getSharedPreferences("appName", Context.MODE_PRIVATE);
                    String customerMobile = prefs.getString("phoneNumber", null);
                    // A missing "userName" also makes encode throw. The catch reports it as
                    // PaymentErrorTask variant 0.
                    String customerName = prefs.getString("userName", null);

                    String params =
                            "customer_mobile=" + URLEncoder.encode(customerMobile, "UTF-8") +
                                    "&customer_name=" + URLEncoder.encode(customerName, "UTF-8") +
                                    "&user_token=" + URLEncoder.encode(token, "UTF-8") +
                                    "&amount=" + URLEncoder.encode(String.valueOf(amount), "UTF-8") +
                                    "&order_id=" + URLEncoder.encode(orderId, "UTF-8") +
                                    "&redirect_url=" + URLEncoder.encode(ApiConfig.getBaseUrl() + "payment-success.php", "UTF-8") +
                                    "&remark1=wallet&remark2=android";

                    URL url = new URL(ApiConfig.getPay0OrderUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    conn.setDoOutput(true);

                    OutputStream os = conn.getOutputStream();
                    os.write(params.getBytes());
                    os.flush();
                    os.close();

                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));

                    StringBuilder response = new StringBuilder();
                    String line;

                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                    br.close();

                    JSONObject json = new JSONObject(response.toString());

                    if (json.optBoolean("status")) {
                        JSONObject result = json.getJSONObject("result");
                        String paymentUrl = result.getString("payment_url");
                        activity.runOnUiThread(
                                new PaymentTask(activity, paymentUrl, amount, orderId,
                                        1));
                    } else {
                        activity.runOnUiThread(
                                new OrderFailedTask(activity, json, 0));
                    }

                } catch (Exception e) {
                    activity.runOnUiThread(
                            new PaymentErrorTask(activity, e, 0));
                }
                break;
            }
            default: {
                // The default branch expects RetryWorker, PendingRequest and Runnable. A different
                // argument type throws ClassCastException before the try block, so the callback is
                // not run in that case.
                PendingRequest request = (PendingRequest) payload;
                Runnable callback = (Runnable) extra;
                RetryWorker worker = (RetryWorker) target;

                RequestQueue queue = worker.requestQueue;

                try {
                    RequestContext context = worker.requestContext;

                    // A null requestContext throws NullPointerException, which is not a
                    // SyncException. It propagates after the finally block runs the callback.
                    Objects.requireNonNull(context);
                    // The PriorityTask is queued before connectivity is checked, so it is queued
                    // on both the send and the retry paths.
                    queue.execute(new PriorityTask(context, 3));

                    ConnectivityManager cm =
                            (ConnectivityManager) worker.context.getSystemService(
                                    Context.CONNECTIVITY_SERVICE);

                    // getActiveNetworkInfo returns null when no network is active. The null check
                    // below sends that case to RetryTask.
                    NetworkInfo info = cm.getActiveNetworkInfo();

                    if (info != null && info.isConnected()) {

                        // With a connected network the request is sent at once, and amount is
                        // passed unchanged.
                        worker.send(request, amount);

                    } else {

                        queue.execute(
                                new RetryTask(worker, request, amount)
                        );
                    }

                } catch (SyncException e) {

                    // On SyncException the request is rescheduled with amount + 1. For example, 2
                    // becomes 3, and the flag is false.
                    worker.scheduler.schedule(request, amount + 1, false);

                } finally {

                    // The callback runs whether the request was sent, queued, rescheduled or ended
                    // by an unchecked exception.
                    callback.run();
                }

                break;
            }
        }
    }
}
