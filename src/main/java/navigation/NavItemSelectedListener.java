package navigation;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/**
 * Handles the navigation drawer's items.
 */
public interface NavItemSelectedListener extends NavigationView.OnNavigationItemSelectedListener {
    boolean onNavItemSelected(MenuItem menuItem);

    @Override
    default boolean onNavigationItemSelected(MenuItem menuItem) {
        return onNavItemSelected(menuItem);
    }
}
