/*
 * Reads the transaction id and gateway string from the server's add-coin order reply and routes to
 * one of four payment flows. Two flows run a PaymentTask on a new thread. One opens a web view for
 * the returned payment URL and waits for a result. The fallback stores an API key on the activity
 * and runs a QrPaymentTask. activity.orderAmount must already be set, because every thread branch
 * passes it on.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.AddCoinActivity;
import com.disawarclub.matka.activityclass.WebViewActivityqr;
import com.disawarclub.matka.responseclass.DataMain;

import payments.QrPaymentTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the add-coin order response and starts the flow of the gateway the server picked.
 */
public final class AddCoinPaymentCallback implements Callback {

    public final AddCoinActivity activity;

    public AddCoinPaymentCallback(AddCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Both an HTTP success status and a non-null body are needed; otherwise control falls
        // through to the single "Server error" toast below.
        if (response.raw().isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                DataMain responseField = (DataMain) body;
                String orderId = responseField.getData().getTxn_id();
                String pg = responseField.getData().getGateway();

                // Gateway names are compared case-insensitively; a null or unknown gateway reaches
                // the final else, the QR flow.
                if ("pay0".equalsIgnoreCase(pg)) {
                    String upi = responseField.getData().getPay0_key();
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // The last constructor argument differs per branch (4 here, 0 in the token
                    // branch) and is passed to PaymentTask unchanged.
                    new Thread(new PaymentTask(activity, upi, activity.orderAmount, orderId, 4)).start();
                } else if ("payindia".equalsIgnoreCase(pg)) {
                    String paylink = responseField.getData().getPayment_url();
                    Intent intent = new Intent(activity, WebViewActivityqr.class);
                    intent.putExtra("payment_url", paylink);
                    intent.putExtra("gateway", "payindia");
                    intent.putExtra("order_id", orderId);
                    // Request code 7070 identifies this web view's result when it comes back to
                    // the activity's onActivityResult.
                    activity.startActivityForResult(intent, 7070);
                } else if ("imb".equalsIgnoreCase(pg)) {
                    String upi = responseField.getData().getImb_token();
                    activity.progressBar.setVisibility(View.VISIBLE);
                    new Thread(new PaymentTask(activity, upi, activity.orderAmount, orderId, 0)).start();
                } else {
                    // Set on the activity before the thread starts, because the task's constructor
                    // takes only the activity, order id and amount.
                    activity.ekqrApiKey = responseField.getData().getEkqr_api_key();
                    activity.progressBar.setVisibility(View.VISIBLE);
                    new Thread(new QrPaymentTask(activity, orderId, activity.orderAmount)).start();
                }
                return;
            }
        }
        Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        Toast.makeText(activity, "API Failed", Toast.LENGTH_SHORT).show();
    }
}
