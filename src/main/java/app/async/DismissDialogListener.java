package app.async;

import android.content.DialogInterface;

/**
 * NO in a confirm dialog: only closes it.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
