/*
 * Turns the fields a caller sets on params into an AlertDialog, using the given theme, or theme 0
 * with the one-argument constructor.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import compat.DialogParams;

/**
 * Builds an AlertDialog from the params that the caller fills in.
 */
public final class DialogBuilder {
    public final Context context;
    public final int theme;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this(context, 0);
    }

    public DialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /**
     * Copies only non-null fields, so unset parts are left out, and a listener without its button
     * text is dropped. Params are read on each call, so changes made afterwards affect only later
     * dialogs.
     */
    public AlertDialog create() {
        DialogParams p = params;
        AlertDialog dialog = new AlertDialog.Builder(context, theme).create();
        if (p.title != null) dialog.setTitle(p.title);
        if (p.message != null) dialog.setMessage(p.message);
        if (p.positiveText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText, p.positiveListener);
        if (p.negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeText, p.negativeListener);
        if (p.customView != null) dialog.setView(p.customView);
        return dialog;
    }
}
