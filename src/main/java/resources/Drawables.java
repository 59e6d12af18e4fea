package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables in the context's theme.
 */
public final class Drawables {
    private Drawables() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
