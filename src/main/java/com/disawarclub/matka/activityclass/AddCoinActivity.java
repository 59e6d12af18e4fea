/*
 * Runs the add-coin flow in two halves. createOrder checks the amount, stores it in orderAmount,
 * shows progress and posts addCoins with the stored token, and AddCoinPaymentCallback takes the
 * answer. onActivityResult is the second half: it takes the order_id a payment screen hands back
 * and queues a check_order request on the RetryWorker built in onCreate. The answer to that
 * request reaches showOrder on the UI thread.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.disawarclub.matka.R;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import org.json.JSONObject;

import app.async.AddCoinAmountClickListener;
import app.async.AddCoinPaymentCallback;
import app.async.ModeCheckedListener;
import app.async.PaymentTask;
import config.ApiConfig;
import requests.PendingRequest;
import retry.RetryWorker;
import storage.RequestContext;
import sync.RequestQueue;

/**
 * Add coins: the amount (typed or preset) becomes a backend order that the gateway it names takes;
 * when the payment page returns, the order's status is asked through the retry queue.
 */
public class AddCoinActivity extends Activity {
    /**
     * There are seven preset buttons, and each one's listener gets its index 0–6. The order of
     * this array therefore sets the index each listener sees.
     */
    private static final int[] PRESETS = {R.id.preset0, R.id.preset1, R.id.preset2, R.id.preset3,
            R.id.preset4, R.id.preset5, R.id.preset6};

    public ProgressBar progressBar;
    public EditText amountInput;
    public TextView walletText;
    public int orderAmount;
    public String ekqrApiKey;
    public RetryWorker retryWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coin);
        progressBar = findViewById(R.id.progressBar);
        amountInput = findViewById(R.id.amountInput);
        walletText = findViewById(R.id.walletText);
        for (int i = 0; i < PRESETS.length; i++) {
            findViewById(PRESETS[i]).setOnClickListener(new AddCoinAmountClickListener(this, i));
        }
        ((RadioGroup) findViewById(R.id.modeGroup)).setOnCheckedChangeListener(new ModeCheckedListener(this, 0));
        findViewById(R.id.addButton).setOnClickListener(v -> createOrder());
        // The worker is built once per activity with the token as read at creation, so its
        // RequestContext does not see a token stored later.
        retryWorker = new RetryWorker(this, new RequestQueue(), new RequestContext(token()));
    }

    private String token() {
        return SharedPrefs.get(this).getString("SignInToken", null);
    }

    /**
     * Public, so listeners outside this class can fill the amount field.
     */
    public void setAmount(String amount) {
        amountInput.setText(amount);
    }

    @SuppressWarnings("unchecked")
    private void createOrder() {
        String amount = amountInput.getText().toString().trim();
        // An empty or all-space field is refused before any parsing or request.
        if (amount.isEmpty()) {
            Toast.makeText(this, "Enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        orderAmount = Integer.parseInt(amount);
        progressBar.setVisibility(View.VISIBLE);
        ApiConfig.getApi().addCoins(token(), amount).enqueue(new AddCoinPaymentCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        progressBar.setVisibility(View.GONE);
        // Every request code and result code is handled the same way. Only a returned order_id
        // starts a status check, so a screen closed without one just hides the spinner.
        if (data == null || data.getStringExtra("order_id") == null) return;
        // A one-element array lets the callback lambda refer to its own request. The lambda is
        // built before request[0] is assigned, and a plain local variable could not be captured at
        // that point.
        PendingRequest[] request = new PendingRequest[1];
        request[0] = new PendingRequest(ApiConfig.getBaseUrl() + "check_order",
                "order_id=" + Uri.encode(data.getStringExtra("order_id")),
                () -> runOnUiThread(() -> showOrder(request[0].response)));
        retryWorker.requestQueue.execute(new PaymentTask(retryWorker, request[0], 0, request[0].callback, 5));
    }

    private void showOrder(JSONObject answer) {
        // A null answer changes nothing on screen. optString gives an empty value for a missing
        // key, so a partial answer blanks the balance text instead of throwing.
        if (answer == null) return;
        walletText.setText(answer.optString("balance"));
        Toast.makeText(this, answer.optString("message"), Toast.LENGTH_SHORT).show();
    }
}
