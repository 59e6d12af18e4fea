/*
 * Starts sign-in. sendOtp checks the typed number, saves it as phoneNumber and asks the backend to
 * send an OTP. Only a status matching the success string moves on to VerifyingActivity, carrying
 * the number and the spin flag this screen was itself started with. Any other status, an empty
 * body or a failed call is shown as a toast, and the user stays here.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.disawarclub.matka.R;
import com.disawarclub.matka.responseclass.DataLogIN;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import config.ApiConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in: takes the mobile number, has the backend send an OTP and opens VerifyingActivity.
 */
public class AuthActivity extends Activity {
    public EditText mobileInput;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        mobileInput = findViewById(R.id.mobileInput);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.sendOtpButton).setOnClickListener(v -> sendOtp());
    }

    private void sendOtp() {
        String mobile = mobileInput.getText().toString().trim();
        // Only the trimmed length is checked. For example, nine or eleven characters are refused,
        // and any ten characters pass.
        if (mobile.length() != 10) {
            Toast.makeText(this, "Enter a valid 10 digit mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is saved before the call, so it stays stored even if the OTP request then
        // fails.
        SharedPrefs.putString(this, "phoneNumber", mobile);
        progressBar.setVisibility(View.VISIBLE);
        ApiConfig.getApi().sendOtp(mobile).enqueue(new Callback<DataLogIN>() {
            @Override
            public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
                progressBar.setVisibility(View.GONE);
                DataLogIN answer = response.body();
                // An empty body, such as one from a non-2xx HTTP status, gives nothing to read, so
                // the generic server error is shown.
                if (answer == null) {
                    Toast.makeText(AuthActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } else if (answer.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    Intent intent = new Intent(AuthActivity.this, VerifyingActivity.class);
                    intent.putExtra("mobile", mobile);
                    // The spin flag is passed on so VerifyingActivity can pick its callback. A
                    // missing flag counts as false.
                    intent.putExtra("spin", getIntent().getBooleanExtra("spin", false));
                    startActivity(intent);
                } else {
                    Toast.makeText(AuthActivity.this, answer.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataLogIN> call, Throwable th) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AuthActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
