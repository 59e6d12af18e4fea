/*
 * Applies a picked date to one of the history screen's two calendars and shows it in the
 * activity's date format. The "to" listener checks against fromCalendar, so the range check
 * depends on the "from" date chosen earlier.
 */
package app.async;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.disawarclub.matka.activityclass.WonHistoryActivity;

import java.util.Calendar;

/**
 * Date picker callback for the history filter.
 * Index 0 sets the "to" date (rejected if before the "from" date); any other index sets the "from" date.
 */
public final class WonHistoryDateListener implements DatePickerDialog.OnDateSetListener {

    public final int index;
    public final WonHistoryActivity activity;

    public WonHistoryDateListener(WonHistoryActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        switch (index) {
            case 0:
                // Fields are set in place, so the existing time of day is kept; monthOfYear is
                // zero-based, which matches Calendar.MONTH.
                activity.toCalendar.set(Calendar.YEAR, year);
                activity.toCalendar.set(Calendar.MONTH, monthOfYear);
                activity.toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A rejected date stays in toCalendar, but toDate and its label are not updated.
                // For example, with a from date of the 10th, picking the 5th only shows the toast.
                if (activity.toCalendar.getTimeInMillis() < activity.fromCalendar.getTimeInMillis()) {
                    Toast.makeText(activity, "To Date can't be smaller then From Date", Toast.LENGTH_SHORT).show();
                    break;
                }
                activity.toDate = activity.toCalendar.getTime();
                activity.toDateText.setText(activity.dateFormat.format(activity.toDate));
                break;
            default:
                // Changing the from date does not recheck a to date that was already chosen.
                activity.fromCalendar.set(Calendar.YEAR, year);
                activity.fromCalendar.set(Calendar.MONTH, monthOfYear);
                activity.fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                activity.fromDate = activity.fromCalendar.getTime();
                activity.fromDateText.setText(activity.dateFormat.format(activity.fromDate));
                break;
        }
    }
}
