package app.async;

import android.view.View;

import com.disawarclub.matka.activityclass.DashboardActivity;

/**
 * Switches the dashboard pager: index 0 goes to the first tab, any other index to the third.
 */
public final class TabSwitchClickListener implements View.OnClickListener {

    public final int index;

    public TabSwitchClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 selects the first page; 1 and every other value select page 2, the third.
        switch (index) {
            case 0:
                DashboardActivity.viewPager.setCurrentItem(0, true);
                break;
            case 1:
                DashboardActivity.viewPager.setCurrentItem(2, true);
                break;
            default:
                DashboardActivity.viewPager.setCurrentItem(2, true);
                break;
        }
    }
}
