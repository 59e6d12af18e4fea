/*
 * Loads the signed-in user's wallet statement with the stored token and hands the Retrofit answer
 * to WalletStatementCallback. That callback gets this activity as both of its arguments. The list,
 * recycler, empty view and refresh layout are public fields of this activity.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.disawarclub.matka.R;
import com.disawarclub.matka.responseclass.DataWalletHistory;
import com.disawarclub.matka.shareprefclass.SharedPrefs;

import java.util.List;

import app.async.WalletStatementCallback;
import config.ApiConfig;

/**
 * The wallet statement; pull-to-refresh loads it again.
 */
public class TakeOutActivity extends Activity {
    public List<DataWalletHistory.Statement> statementList;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The same loadStatement serves the first load and every pull, so both paths send the same
        // request.
        swipeRefreshLayout.setOnRefreshListener(this::loadStatement);
        // The spinner is turned on by hand because the refresh listener fires only on a user pull,
        // and the first load is started in code.
        swipeRefreshLayout.setRefreshing(true);
        loadStatement();
    }

    @SuppressWarnings("unchecked")
    private void loadStatement() {
        ApiConfig.getApi().walletStatement(SharedPrefs.get(this).getString("SignInToken", null))
                .enqueue(new WalletStatementCallback(this, this));
    }
}
