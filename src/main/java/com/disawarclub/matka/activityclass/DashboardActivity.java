/*
 * Builds the signed-in home screen. onCreate finds every view first, because the network callbacks
 * write into them. It then wires one DashboardMenuListener to the toolbar, drawer and
 * pull-to-refresh, and gives each button its own indexed listener. Finally it fires the
 * user-status, games, wallet, notice and user-details requests. Each Retrofit answer goes through
 * the shared Answer base, which treats a missing body the same as a network failure.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.disawarclub.matka.R;
import com.disawarclub.matka.responseclass.DataLogIN;
import com.disawarclub.matka.shareprefclass.SharedPrefs;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.async.DashboardClickListener;
import app.async.DashboardMenuListener;
import app.async.NoticeFetchTask;
import app.async.TabSwitchClickListener;
import common.DashboardViews;
import config.ApiConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: games, wallet and history pages, drawer, toolbar menu, refresh and notice.
 */
public class DashboardActivity extends Activity {
    /**
     * These fields are static so code without a reference to this activity can reach the pager and
     * the name view. Each onCreate replaces them with the newest instance's views.
     */
    public static ViewPager viewPager;
    public static TextView userNameText;

    public SwipeRefreshLayout swipeRefreshLayout;
    public DrawerLayout drawer;
    public AlertDialog noticeDialog;
    public boolean noticeEnabled;
    public TextView marqueeText;
    public TextView walletText;
    public LinearLayout gamesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        viewPager = findViewById(R.id.viewPager);
        userNameText = findViewById(R.id.userNameText);
        // greetingText lives in the static DashboardViews holder. It is set here, before
        // fetchUserDetails can write to it.
        DashboardViews.greetingText = findViewById(R.id.greetingText);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        drawer = findViewById(R.id.drawer);
        marqueeText = findViewById(R.id.marqueeText);
        walletText = findViewById(R.id.walletText);
        gamesList = findViewById(R.id.gamesList);

        // One listener object handles toolbar items, drawer items and pull-to-refresh.
        DashboardMenuListener menuListener = new DashboardMenuListener(this, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.dashboard_toolbar);
        toolbar.setOnMenuItemClickListener(menuListener);
        NavigationView navView = findViewById(R.id.navView);
        navView.inflateMenu(R.menu.drawer_menu);
        navView.setNavigationItemSelectedListener(menuListener);
        swipeRefreshLayout.setOnRefreshListener(menuListener);

        // Each button's listener gets its own index; these buttons use 0–3 and 5–7.
        findViewById(R.id.refreshButton).setOnClickListener(new DashboardClickListener(this, 0));
        findViewById(R.id.bidHistoryButton).setOnClickListener(new DashboardClickListener(this, 1));
        findViewById(R.id.chartButton).setOnClickListener(new DashboardClickListener(this, 2));
        findViewById(R.id.shareButton).setOnClickListener(new DashboardClickListener(this, 3));
        findViewById(R.id.drawerButton).setOnClickListener(new DashboardClickListener(this, 5));
        findViewById(R.id.bottomMenuButton).setOnClickListener(new DashboardClickListener(this, 6));
        findViewById(R.id.notificationButton).setOnClickListener(new DashboardClickListener(this, 7));
        // TabSwitchClickListener gets only the page index, 0 for home and 1 for wallet, not this
        // activity.
        findViewById(R.id.homeTab).setOnClickListener(new TabSwitchClickListener(0));
        findViewById(R.id.walletTab).setOnClickListener(new TabSwitchClickListener(1));
        findViewById(R.id.addCoinButton).setOnClickListener(v -> open(AddCoinActivity.class));
        findViewById(R.id.withdrawButton).setOnClickListener(v -> open(WithdrawNewActivity.class));
        findViewById(R.id.statementButton).setOnClickListener(v -> open(TakeOutActivity.class));

        // The network requests are asynchronous and may finish in any order. reloadData alone runs
        // at once, filling the marquee from cached text.
        checkUserStatusMethod();
        reloadData();
        fetchGames(this);
        fetchWallet(this);
        fetchNotices(this);
        fetchUserDetails(this, token());
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    private String token() {
        return SharedPrefs.get(this).getString("SignInToken", null);
    }

    /** A user the backend has blocked (code 505) is signed out. */
    public void checkUserStatusMethod() {
        ApiConfig.getApi().userStatus(token()).enqueue(new Answer<JsonObject>() {
            @Override
            void onAnswer(JsonObject answer) {
                // Only code 505 signs the user out. The stored values are cleared, the server's
                // message is shown and AuthActivity opens before this screen closes. Any other
                // code leaves the user here.
                if (answer.get("code").getAsString().equals("505")) {
                    SharedPrefs.clear(DashboardActivity.this);
                    Toast.makeText(DashboardActivity.this, answer.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    open(AuthActivity.class);
                    finish();
                }
            }
        });
    }

    public void reloadData() {
        // Reads cached text only; an absent key leaves the marquee without text.
        marqueeText.setText(SharedPrefs.get(this).getString("marTxt", ""));
    }

    public void fetchGames(Context context) {
        ApiConfig.getApi().games(token()).enqueue(new Answer<JsonObject>() {
            @Override
            void onAnswer(JsonObject answer) {
                // An answer without data leaves the current list as it was.
                if (!answer.has("data")) return;
                // Clearing first makes a reload replace the rows instead of appending a second
                // copy.
                gamesList.removeAllViews();
                for (JsonElement element : answer.getAsJsonArray("data")) {
                    JsonObject game = element.getAsJsonObject();
                    TextView row = new TextView(context);
                    row.setPadding(24, 24, 24, 24);
                    // For example, name Alpha with open 10:00 and close 11:00 reads "Alpha  10:00
                    // - 11:00", with two spaces after the name.
                    row.setText(game.get("name").getAsString() + "  " + game.get("open_time").getAsString()
                            + " - " + game.get("close_time").getAsString());
                    // Each lambda captures its own game object, so tapping a row opens
                    // PlayingActivity with that row's type and name.
                    row.setOnClickListener(v -> {
                        Intent intent = new Intent(context, PlayingActivity.class);
                        intent.putExtra("gameType", game.get("type").getAsInt());
                        intent.putExtra("gameName", game.get("name").getAsString());
                        startActivity(intent);
                    });
                    gamesList.addView(row);
                }
            }
        });
    }

    /** Shows the balance and stores the withdraw limits and hours that the withdraw screen checks. */
    public void fetchWallet(Context context) {
        ApiConfig.getApi().wallet(token()).enqueue(new Answer<JsonObject>() {
            @Override
            void onAnswer(JsonObject answer) {
                if (!answer.has("data")) return;
                JsonObject data = answer.getAsJsonObject("data");
                walletText.setText(data.get("balance").getAsString());
                // Each value is stored as a string under the same key it has in data.
                for (String key : new String[]{"minextractcoins", "maxextractcoins", "withdraw_open_time", "withdraw_close_time"}) {
                    SharedPrefs.putString(context, key, data.get(key).getAsString());
                }
                // Both this method and fetchUserDetails end the refresh, so whichever answer
                // arrives first stops the spinner.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** Fetches the notice off the main thread unless it was already dismissed. */
    public void fetchNotices(Context context) {
        // The flag is read straight from the MyPref preferences file. When it is true, this method
        // starts no fetch.
        noticeEnabled = !getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("noticeShown", false);
        if (noticeEnabled) {
            new Thread(new NoticeFetchTask(this, ApiConfig.getNoticeUrl(), 1)).start();
        }
    }

    public void fetchUserDetails(Context context, String token) {
        ApiConfig.getApi().userDetails(token).enqueue(new Answer<DataLogIN>() {
            @Override
            void onAnswer(DataLogIN answer) {
                if (answer.getData() == null) return;
                String name = answer.getData().getUsername();
                // userName and ClientMail are the keys UserInfoActivity fills its fields from.
                SharedPrefs.putString(context, "userName", name);
                SharedPrefs.putString(context, "ClientMail", answer.getData().getEmail());
                userNameText.setText(name);
                DashboardViews.greetingText.setText("Hello, " + name);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** A dashboard call's answer: a body goes to onAnswer; failures stop the spinner with a toast. */
    private abstract class Answer<T> implements Callback<T> {
        /**
         * Called only with a non-null body, so implementations need no null check on the answer
         * itself.
         */
        abstract void onAnswer(T answer);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.body() != null) {
                onAnswer(response.body());
            } else {
                // A missing body goes to onFailure with a null Throwable. onFailure never reads
                // the Throwable, so the user sees the same toast as for a network failure.
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable th) {
            // Stops the refresh spinner even when the failed call was not started by a pull.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(DashboardActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }
}
