/*
 * Edits the profile. onCreate fills the name and email fields from the userName and ClientMail
 * values that DashboardActivity stores. update sends the trimmed name and email with the stored
 * token and shows progress while ProfileUpdateCallback handles the answer.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.disawarclub.matka.R;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import app.async.ProfileUpdateCallback;
import config.ApiConfig;

/**
 * Profile: name and email, sent to the backend by the update button.
 */
public class UserInfoActivity extends Activity {
    public Button updateButton;
    public TextView updatedView;
    public EditText nameInput;
    public EditText emailInput;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        updateButton = findViewById(R.id.updateButton);
        updatedView = findViewById(R.id.updatedView);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        progressBar = findViewById(R.id.progressBar);
        // An absent stored value leaves the field blank instead of showing null.
        nameInput.setText(SharedPrefs.get(this).getString("userName", ""));
        emailInput.setText(SharedPrefs.get(this).getString("ClientMail", ""));
        updateButton.setOnClickListener(v -> update());
    }

    @SuppressWarnings("unchecked")
    private void update() {
        // The name is trimmed once, and the same value goes to both the request and
        // ProfileUpdateCallback.
        String name = nameInput.getText().toString().trim();
        progressBar.setVisibility(View.VISIBLE);
        ApiConfig.getApi().updateProfile(SharedPrefs.get(this).getString("SignInToken", null), name,
                emailInput.getText().toString().trim()).enqueue(new ProfileUpdateCallback(this, this, name));
    }
}
