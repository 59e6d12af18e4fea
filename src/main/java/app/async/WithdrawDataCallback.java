/*
 * Retrofit callback that keeps the returned user details on the withdraw activity and fills the
 * four bank inputs when an account number is present. WithdrawRadioListener later reuses the same
 * userDetails for pre-filling.
 */
package app.async;

import android.text.TextUtils;

import com.disawarclub.matka.activityclass.WithdrawNewActivity;
import com.disawarclub.matka.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's saved payout details and fills the bank fields when an account is on file.
 */
public final class WithdrawDataCallback implements Callback {

    public final WithdrawNewActivity activity;

    public WithdrawDataCallback(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                DataLogIN dataLogIn = (DataLogIN) body;
                // Matches "success" case-insensitively; any other status leaves userDetails as it
                // was.
                if (dataLogIn.getStatus().equalsIgnoreCase("success")) {
                    activity.userDetails = dataLogIn.getData();
                    // TextUtils.isEmpty treats null and "" alike, so the bank inputs are filled
                    // only when an account number exists; userDetails is kept either way.
                    if (!TextUtils.isEmpty(activity.userDetails.getBank_account_no())) {
                        activity.bankNameInput.setText(activity.userDetails.getBank_name());
                        activity.holderNameInput.setText(activity.userDetails.getAccount_holder_name());
                        activity.accountNumberInput.setText(activity.userDetails.getBank_account_no());
                        activity.ifscInput.setText(activity.userDetails.getIfsc_code());
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // Failures are ignored.
    }
}
