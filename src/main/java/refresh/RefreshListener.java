package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Handles pull-to-refresh.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
