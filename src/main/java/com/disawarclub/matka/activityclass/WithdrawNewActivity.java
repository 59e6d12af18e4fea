/*
 * Collects a withdrawal. onCreate wires the method radios to WithdrawRadioListener and the back
 * and submit buttons to WithdrawClickListener with indexes 0 and 1. It also starts a userDetails
 * request whose answer goes to WithdrawDataCallback. submitWithdraw posts the amount, method and
 * payout fields with the stored token and shows the server's reply as a toast.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.disawarclub.matka.R;
import com.disawarclub.matka.responseclass.DataLogIN;
import com.disawarclub.matka.shareprefclass.SharedPrefs;
import com.google.gson.JsonObject;

import app.async.WithdrawClickListener;
import app.async.WithdrawDataCallback;
import app.async.WithdrawRadioListener;
import config.ApiConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdraw: amount and payout method, checked by WithdrawClickListener, then sent to the backend.
 */
public class WithdrawNewActivity extends Activity {
    /**
     * The inputs are public so the listeners and callback in app.async, which are given this
     * activity, can read them.
     */
    public EditText amountInput;
    public EditText accountNumberInput;
    public EditText ifscInput;
    public EditText holderNameInput;
    public EditText bankNameInput;
    public EditText mobileNumberInput;
    public LinearLayout bankLayout;
    public LinearLayout walletLayout;
    /**
     * Nothing in this class assigns withdrawType or userDetails; they are public so code holding
     * this activity can set and read them.
     */
    public String withdrawType;
    public DataLogIN.Data userDetails;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        amountInput = findViewById(R.id.amountInput);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        ifscInput = findViewById(R.id.ifscInput);
        holderNameInput = findViewById(R.id.holderNameInput);
        bankNameInput = findViewById(R.id.bankNameInput);
        mobileNumberInput = findViewById(R.id.mobileNumberInput);
        bankLayout = findViewById(R.id.bankLayout);
        walletLayout = findViewById(R.id.walletLayout);
        ((RadioGroup) findViewById(R.id.methodGroup)).setOnCheckedChangeListener(new WithdrawRadioListener(this));
        findViewById(R.id.backButton).setOnClickListener(new WithdrawClickListener(this, 0));
        findViewById(R.id.submitButton).setOnClickListener(new WithdrawClickListener(this, 1));
        // Requested each time the screen is created; submitWithdraw does not wait for this answer.
        ApiConfig.getApi().userDetails(token()).enqueue(new WithdrawDataCallback(this));
    }

    private String token() {
        return SharedPrefs.get(this).getString("SignInToken", null);
    }

    /**
     * The six strings go to the withdraw call in this fixed order: amount, method, account number,
     * IFSC, holder name and mobile.
     */
    public void submitWithdraw(String amount, String method, String accountNumber, String ifsc,
                               String holderName, String mobile) {
        ApiConfig.getApi().withdraw(token(), amount, method, accountNumber, ifsc, holderName, mobile)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A missing body shows the server error string. Otherwise the server's
                        // message is shown whether it reports success or not, and the screen stays
                        // open either way.
                        String message = response.body() == null ? getString(R.string.server_error)
                                : response.body().get("message").getAsString();
                        Toast.makeText(WithdrawNewActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable th) {
                        // A network failure only shows a toast; nothing is retried or cleared.
                        Toast.makeText(WithdrawNewActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
