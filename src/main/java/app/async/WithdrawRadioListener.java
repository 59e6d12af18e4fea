/*
 * Reacts to the payout-method radio group. It hides both field groups, shows the one for the
 * checked option and records a withdrawType key on the activity. It pre-fills the fields from
 * userDetails if WithdrawDataCallback has already loaded them.
 */
package app.async;

import android.view.View;
import android.widget.RadioGroup;

import com.disawarclub.matka.activityclass.WithdrawNewActivity;

/**
 * Switches the withdraw screen between bank fields and wallet mobile-number fields,
 * pre-filling them from the loaded user details.
 */
public final class WithdrawRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final WithdrawNewActivity activity;

    public WithdrawRadioListener(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        // Resetting first gives each change a clean state: both layouts are hidden and the shared
        // mobile field is cleared, so one wallet's number does not carry over to another wallet
        // option.
        activity.bankLayout.setVisibility(View.GONE);
        activity.walletLayout.setVisibility(View.GONE);
        activity.mobileNumberInput.setText("");

        // Radio ids are literal ints. An unmatched id leaves both layouts hidden and withdrawType
        // unchanged.
        if (checkedId == 2131296961) {
            activity.withdrawType = "bank_name";
            activity.bankLayout.setVisibility(View.VISIBLE);
            if (activity.userDetails != null) {
                activity.bankNameInput.setText(activity.userDetails.getBank_name());
                activity.holderNameInput.setText(activity.userDetails.getAccount_holder_name());
                activity.accountNumberInput.setText(activity.userDetails.getBank_account_no());
                activity.ifscInput.setText(activity.userDetails.getIfsc_code());
            }
        } else if (checkedId == 2131296964) {
            // The three wallet options share one layout and one input. They differ only in the
            // withdrawType key and in which stored number fills the input.
            activity.withdrawType = "paytm_mobile_no";
            activity.walletLayout.setVisibility(View.VISIBLE);
            if (activity.userDetails != null) {
                activity.mobileNumberInput.setText(activity.userDetails.getPaytm_mobile_no());
            }
        } else if (checkedId == 2131296965) {
            activity.withdrawType = "phonepe_mobile_no";
            activity.walletLayout.setVisibility(View.VISIBLE);
            if (activity.userDetails != null) {
                activity.mobileNumberInput.setText(activity.userDetails.getPhonepe_mobile_no());
            }
        } else if (checkedId == 2131296962) {
            activity.withdrawType = "gpay_mobile_no";
            activity.walletLayout.setVisibility(View.VISIBLE);
            if (activity.userDetails != null) {
                activity.mobileNumberInput.setText(activity.userDetails.getGpay_mobile_no());
            }
        }
    }
}
