package compat;

import android.content.DialogInterface;
import android.view.View;

/**
 * What a DialogBuilder puts into the dialog it creates.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public View customView;
}
