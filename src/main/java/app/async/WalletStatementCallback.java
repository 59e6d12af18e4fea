/*
 * Loads the wallet statement into TakeOutActivity's RecyclerView after a Retrofit reply. Code
 * "505" clears preferences and goes to AuthActivity. A status matching the resource string
 * replaces statementList, installs a fresh layout manager and StatementAdapter, and toggles
 * emptyView. Every reply and every failure stops the swipe-refresh spinner, so the user can pull
 * to refresh again.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.disawarclub.matka.activityclass.AuthActivity;
import com.disawarclub.matka.activityclass.TakeOutActivity;
import com.disawarclub.matka.responseclass.DataWalletHistory;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import adapter.StatementAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletStatementCallback implements Callback {

    public final TakeOutActivity activity;
    public final TakeOutActivity hostActivity;

    public WalletStatementCallback(TakeOutActivity activity, TakeOutActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A non-2xx status keeps the current list and only shows a generic string resource.
        if (!response.raw().isSuccessful()) {
            Toast.makeText(hostActivity, activity.getString(2131886463), Toast.LENGTH_SHORT).show();
        } else {
            DataWalletHistory dataWalletHistory = (DataWalletHistory) response.body();

            if (dataWalletHistory.getCode().equalsIgnoreCase("505")) {
                // Preferences are cleared before AuthActivity starts, and finish() closes the
                // statement screen.
                SharedPrefs.clear(hostActivity);
                Toast.makeText(hostActivity, dataWalletHistory.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(hostActivity, AuthActivity.class));
                activity.finish();
            } else if (dataWalletHistory.getStatus().equalsIgnoreCase(activity.getString(2131886484))) {
                // The list is replaced only when the code isn't "505" and the status equals the
                // resource string, compared without case. Otherwise the previous list and adapter
                // stay.
                activity.statementList = dataWalletHistory.getData().getStatement();

                // Each successful refresh builds a new layout manager and adapter instead of
                // updating the old adapter with the new list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                activity.recyclerView.setLayoutManager(layoutManager);
                StatementAdapter adapter = new StatementAdapter(hostActivity, activity.statementList);
                activity.recyclerView.setAdapter(adapter);
                // An empty statement list shows emptyView. One or more rows hide it.
                if (activity.statementList.isEmpty()) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                }
            }
            // The server message is shown on every HTTP-successful reply, including after the 505
            // branch.
            Toast.makeText(hostActivity, dataWalletHistory.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Refreshing is switched off after any onResponse path so the pull gesture works again.
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // A transport failure also stops the spinner, keeps the old list and shows the error
        // string resource.
        activity.swipeRefreshLayout.setRefreshing(false);
        System.out.println("walletStatement error " + th);
        Toast.makeText(hostActivity, activity.getString(2131886403), Toast.LENGTH_SHORT).show();
    }
}
