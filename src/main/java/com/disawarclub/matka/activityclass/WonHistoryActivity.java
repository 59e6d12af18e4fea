/*
 * Shows the signed-in user's wins for a date range as plain text rows. onCreate fills both date
 * labels with the current day, wires each label to a date picker and the search button to
 * loadWins, then loads once. loadWins posts the saved SignInToken and both dates, formatted by the
 * shared dateFormat. On the main thread, where ApiConfig delivers callbacks, it replaces the rows
 * with one line per returned entry, or shows the error toast.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.disawarclub.matka.R;
import com.disawarclub.matka.shareprefclass.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.async.WonHistoryDateListener;
import config.ApiConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Won history between two dates picked by the user (today to today at first).
 */
public class WonHistoryActivity extends Activity {
    /**
     * Locale.US keeps the year-month-day text in Latin digits whatever the device locale, so
     * labels and request fields share one format.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public Calendar fromCalendar = Calendar.getInstance();
    public Calendar toCalendar = Calendar.getInstance();
    /**
     * These read the calendars above, so they must stay after them; both ends of the range start
     * at the moment the screen is built.
     */
    public Date fromDate = fromCalendar.getTime();
    public Date toDate = toCalendar.getTime();
    public TextView fromDateText;
    public TextView toDateText;
    public TextView emptyView;
    public LinearLayout winList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_won_history);
        fromDateText = findViewById(R.id.fromDateText);
        toDateText = findViewById(R.id.toDateText);
        emptyView = findViewById(R.id.emptyView);
        winList = findViewById(R.id.winList);
        fromDateText.setText(dateFormat.format(fromDate));
        toDateText.setText(dateFormat.format(toDate));
        // WonHistoryDateListener sets the "to" date for index 0 and the "from" date otherwise.
        fromDateText.setOnClickListener(v -> pickDate(fromCalendar, 1));
        toDateText.setOnClickListener(v -> pickDate(toCalendar, 0));
        findViewById(R.id.searchButton).setOnClickListener(v -> loadWins());
        loadWins();
    }

    /**
     * Opens the picker on the given calendar's current day; the chosen date goes to
     * WonHistoryDateListener, not back to this method.
     */
    private void pickDate(Calendar shown, int index) {
        new DatePickerDialog(this, new WonHistoryDateListener(this, index), shown.get(Calendar.YEAR),
                shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void loadWins() {
        ApiConfig.getApi().wonHistory(SharedPrefs.get(this).getString("SignInToken", null),
                dateFormat.format(fromDate), dateFormat.format(toDate)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Rows are cleared before the body check, so an empty answer shows the error toast
                // with no rows left.
                winList.removeAllViews();
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // Each entry needs date, game and amount keys, which are joined with two spaces
                // into one row.
                for (JsonElement element : response.body().getAsJsonArray("data")) {
                    JsonObject win = element.getAsJsonObject();
                    TextView row = new TextView(WonHistoryActivity.this);
                    row.setText(win.get("date").getAsString() + "  " + win.get("game").getAsString()
                            + "  " + win.get("amount").getAsString());
                    winList.addView(row);
                }
                // The empty view shows only when the array had no entries.
                emptyView.setVisibility(winList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                Toast.makeText(WonHistoryActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
