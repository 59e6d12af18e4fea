/*
 * Plays two roles chosen by index. With a non-zero index it GETs the URL held in notice, parses
 * the JSON body and, if its "notice" field is non-blank, posts a new index-0 instance carrying
 * that text to the UI thread. That role must run off the UI thread, because Android rejects
 * network access on the main thread. With index 0 it builds and shows a non-cancelable dialog and
 * stores it in activity.noticeDialog, which DashboardClickListener index 4 later dismisses.
 */
package app.async;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.disawarclub.matka.R;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.google.android.material.textview.MaterialTextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import dialog.DialogBuilder;

/**
 * Dashboard notice handling:
 * - index 0 shows the given notice text in a dialog (run on the UI thread),
 * - any other index fetches notice JSON from the given URL and posts index 0 when it has text.
 */
public final class NoticeFetchTask implements Runnable {
    public final String notice;

    public final int index;
    public final DashboardActivity activity;

    public NoticeFetchTask(DashboardActivity activity, String notice, int index) {
        this.index = index;
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                // Stops if notices are disabled or the activity is finishing or destroyed, because
                // showing a window for such an activity can fail.
                if (!activity.noticeEnabled) return;
                if (!activity.noticeEnabled
                        || activity.isFinishing() || activity.isDestroyed()) return;
                try {
                    DialogBuilder builder = new DialogBuilder(
                            activity,
                            R.style.CustomDialogThemee
                    );
                    View dialogView = activity
                            .getLayoutInflater()
                            .inflate(R.layout.notice_show, null);
                    builder.params.customView = dialogView;

                    // Stored on the activity so the button's listener can dismiss it. Any earlier
                    // dialog reference in this field is overwritten.
                    activity.noticeDialog = builder.create();
                    activity.noticeDialog.setCancelable(false);
                    // Views are looked up by literal ids in the inflated layout. A missing id
                    // gives null, and the setText call then throws into the catch below.
                    MaterialTextView tvTitle = dialogView.findViewById(2131296869);

                    MaterialTextView tvMessage = dialogView.findViewById(2131296868);
                    MaterialTextView actionButton = dialogView.findViewById(2131296876);
                    tvTitle.setText("देखिए 🙂");


                    tvMessage.setText(notice);
                    actionButton.setOnClickListener(new DashboardClickListener(activity, 4));

                    // Window attributes are changed after show(), once the window exists. The
                    // width becomes 85% of the screen, for example 918 pixels on a 1080-pixel-wide
                    // display.
                    activity.noticeDialog.show();

                    if (activity.noticeDialog.getWindow() != null) {
                        activity.noticeDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_white_bg));
                        activity.noticeDialog.getWindow().setGravity(Gravity.CENTER); // Center align
                        WindowManager.LayoutParams lp = activity.noticeDialog.getWindow().getAttributes();
                        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
                        activity.noticeDialog.getWindow().setAttributes(lp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                HttpURLConnection con = null;
                InputStream is = null;

                try {
                    URL url = new URL(notice);
                    con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("GET");
                    // Connect and read each time out after 8 seconds, so a slow server ends in the
                    // catch and no notice is shown.
                    con.setConnectTimeout(8000);
                    con.setReadTimeout(8000);
                    con.connect();

                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = con.getInputStream();
                        // The \A delimiter makes Scanner return the whole stream as one token. An
                        // empty body becomes "", which fails JSON parsing and is caught.
                        Scanner sc = new Scanner(is).useDelimiter("\\A");
                        String responseJson = sc.hasNext() ? sc.next() : "";

                        JSONObject obj = new JSONObject(responseJson);
                        // A missing field yields an empty string, and trimming treats a
                        // whitespace-only notice as empty too.
                        String newNotice = obj.optString("notice", "").trim();

                        if (!newNotice.isEmpty()) {
                            // Dialog work must happen on the UI thread, so the display role is
                            // posted there rather than run here.
                            activity.runOnUiThread(new NoticeFetchTask(activity, newNotice, 0));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream and connection are released in finally whether the request
                    // succeeded, returned a non-200 code or threw.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (con != null) {
                        con.disconnect();
                    }
                }
                break;
            }
        }
    }
}
