/*
 * Second sign-in step. verify sends the mobile number from the intent together with the trimmed
 * OTP. The answer goes to one of two callbacks, and each is given this activity.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.disawarclub.matka.R;

import app.async.VerifyUserCallback;
import app.async.VerifyUserSpinCallback;
import config.ApiConfig;

/**
 * Takes the OTP and has the backend verify it; the "spin" extra picks the spin flow.
 */
public class VerifyingActivity extends Activity {
    public EditText otpInput;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying);
        otpInput = findViewById(R.id.otpInput);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.verifyButton).setOnClickListener(v -> verify());
    }

    @SuppressWarnings("unchecked")
    private void verify() {
        String otp = otpInput.getText().toString().trim();
        // An empty OTP stops before any request; any other text is sent as typed, minus
        // surrounding spaces.
        if (otp.isEmpty()) {
            Toast.makeText(this, "Enter the OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The mobile number comes from the intent AuthActivity built. A missing spin extra counts
        // as false and picks VerifyUserCallback.
        ApiConfig.getApi().verifyUser(getIntent().getStringExtra("mobile"), otp)
                .enqueue(getIntent().getBooleanExtra("spin", false)
                        ? new VerifyUserSpinCallback(this) : new VerifyUserCallback(this));
    }
}
