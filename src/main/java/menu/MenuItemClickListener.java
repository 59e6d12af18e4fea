package menu;

import android.widget.Toolbar;

/**
 * Handles the dashboard toolbar's menu items.
 */
public interface MenuItemClickListener extends Toolbar.OnMenuItemClickListener {
}
