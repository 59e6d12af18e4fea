/*
 * Click handler for WithdrawNewActivity. Variant 0 acts as the back button. Any other variant
 * validates a withdrawal in a fixed order: amount entered, amount within the stored limits,
 * current time inside the stored window, method chosen, and the fields that method needs. Only
 * then does it call submitWithdraw. Each failed check shows a short Toast and stops there.
 */
package app.async;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.WithdrawNewActivity;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

public final class WithdrawClickListener implements View.OnClickListener {

    public final int variant;

    public final WithdrawNewActivity activity;

    public WithdrawClickListener(WithdrawNewActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.activity.onBackPressed();
                break;
            default:
                // Trimming first means input of only spaces counts as empty.
                String amount = activity.amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(activity,
                            "Enter amount", Toast.LENGTH_SHORT).show();
                } else {
                    // Integer.parseInt throws NumberFormatException for non-digit text or values
                    // beyond int range. Nothing here catches it.
                    int enteredAmount = Integer.parseInt(amount);

                    // The limits are stored as strings. A missing key yields null, and
                    // parseInt(null) throws NumberFormatException.
                    int minAmount = Integer.parseInt(
                            SharedPrefs.get(activity)
                                    .getString("minextractcoins", null)
                    );

                    int maxAmount = Integer.parseInt(
                            SharedPrefs.get(activity)
                                    .getString("maxextractcoins", null)
                    );

                    /* AMOUNT LIMIT CHECK */

                    if (enteredAmount < minAmount) {
                        // Both limits are inclusive. With min 100 and max 5000, input 50 stops
                        // here, 6000 stops at the maximum check, and 100 or 5000 go on to the time
                        // check.
                        Toast.makeText(activity,
                                "Minimum withdraw is " + minAmount,
                                Toast.LENGTH_SHORT).show();

                    } else if (enteredAmount > maxAmount) {
                        Toast.makeText(activity,
                                "Maximum withdraw is " + maxAmount,
                                Toast.LENGTH_SHORT).show();

                    } else {

                        /* TIME CHECK */
                        try {

                            String open = SharedPrefs.get(activity).getString(
                                    "withdraw_open_time", null
                            );

                            String close = SharedPrefs.get(activity).getString(
                                    "withdraw_close_time", null
                            );

                            // The current time is formatted and reparsed with the same pattern, so
                            // all three Dates fall on the epoch day and only the time of day is
                            // compared.
                            java.text.SimpleDateFormat sdf =
                                    new java.text.SimpleDateFormat("HH:mm:ss");

                            java.util.Date current =
                                    sdf.parse(
                                            new java.text.SimpleDateFormat("HH:mm:ss")
                                                    .format(new java.util.Date())
                                    );

                            java.util.Date openTime =
                                    sdf.parse(open);

                            java.util.Date closeTime =
                                    sdf.parse(close);

                            // With open 09:00:00 and close 18:00:00, 20:15:00 is after close and
                            // is rejected. Exactly 09:00:00 passes. A window whose close is
                            // earlier than its open rejects every time.
                            if (current.before(openTime)
                                    || current.after(closeTime)) {

                                Toast.makeText(activity,
                                        "Withdraw time is not active",
                                        Toast.LENGTH_SHORT).show();

                                // The return leaves onClick and skips the method checks and
                                // submitWithdraw.
                                return;
                            }

                        } catch (Exception e) {
                            // A missing or unparseable time string throws inside the try. The
                            // stack trace is printed and validation continues, so no stored window
                            // means no time restriction.
                            e.printStackTrace();
                        }
                        /* METHOD CHECK */

                        if (TextUtils.isEmpty(activity.withdrawType)) {
                            // TextUtils.isEmpty treats null and "" alike, so an unset withdrawType
                            // stops here.
                            Toast.makeText(activity,
                                    "Select withdraw method",
                                    Toast.LENGTH_SHORT).show();

                        }
                        /* ================= BANK ================= */
                        else if (activity.withdrawType.equals("bank_name")) {

                            // Only "bank_name" needs all three bank fields. isEmpty checks length
                            // only, so text made of spaces passes.
                            if (TextUtils.isEmpty(activity.accountNumberInput.getText())
                                    || TextUtils.isEmpty(activity.ifscInput.getText())
                                    || TextUtils.isEmpty(activity.holderNameInput.getText())) {

                                Toast.makeText(activity,
                                        "Enter complete bank details",
                                        Toast.LENGTH_SHORT).show();

                            } else {

                                // The trimmed amount is passed as a String. The bank fields are
                                // passed untrimmed, and the mobile argument is null.
                                activity.submitWithdraw(
                                        amount,
                                        activity.withdrawType,
                                        activity.accountNumberInput.getText().toString(),
                                        activity.ifscInput.getText().toString(),
                                        activity.holderNameInput.getText().toString(),
                                        null
                                );
                            }

                        }

                        /* ================= MOBILE NUMBER METHODS ================= */
                        else {

                            // Any method other than "bank_name" is handled as a mobile-number
                            // method.
                            if (TextUtils.isEmpty(activity.mobileNumberInput.getText())) {

                                Toast.makeText(activity,
                                        "Enter mobile number",
                                        Toast.LENGTH_SHORT).show();

                            } else {

                                // Here the three bank arguments are null and only the mobile
                                // number is passed.
                                activity.submitWithdraw(
                                        amount,
                                        activity.withdrawType,
                                        null,
                                        null,
                                        null,
                                        activity.mobileNumberInput.getText().toString()
                                );
                            }
                        }

                    }
                }
                // This break ends every non-zero path except the time-window rejection, which has
                // already returned.
                break;
        }
    }
}
