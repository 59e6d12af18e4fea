package compat;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialog.
 */
public class AppDialog extends AlertDialog {
    public AppDialog(Context context, int theme) {
        super(context, theme);
    }
}
