// Stand-in for androidx DrawerLayout: children laid out with the given layout_gravity are the
// drawers, shown by openDrawer and hidden by closeDrawer.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openDrawer(int gravity) {
        setDrawerVisibility(gravity, View.VISIBLE);
    }

    public void closeDrawer(int gravity, boolean animate) {
        setDrawerVisibility(gravity, View.GONE);
    }

    private void setDrawerVisibility(int gravity, int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == gravity) {
                child.setVisibility(visibility);
            }
        }
    }
}
