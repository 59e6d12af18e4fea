/*
 * Drives the add-coins screen against StandInServer: orders through each gateway, refused or
 * unreachable gateways, and the order status check sent through the retry queue after the payment
 * page returns. Helpers open the screen from a signed-in dashboard, place an order with a chosen
 * gateway and amount, and simulate a round trip through the payment web page.
 */
package com.disawarclub.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.disawarclub.matka.activityclass.AddCoinActivity;
import com.disawarclub.matka.activityclass.DashboardActivity;
import com.disawarclub.matka.activityclass.WebViewActivityqr;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class AddCoinTest extends AppTest {
    /**
     * Each test passes its own mobile, which gives it a separate entry in the server's user map.
     */
    private AddCoinActivity openAddCoin(String mobile) {
        DashboardActivity dashboard = openDashboard(mobile, true);
        dashboard.findViewById(R.id.addCoinButton).performClick();
        return open(AddCoinActivity.class, shadowOf(dashboard).getNextStartedActivity());
    }

    private IntentForResult order(AddCoinActivity addCoin, String gateway, String amount) {
        // Each call consumes one entry, so draining first means the await below sees only the page
        // this order opens.
        while (shadowOf(addCoin).getNextStartedActivityForResult() != null) {
            // drops the screens opened before this order
        }
        // Chooses the gateway for this order on the server side.
        server.gateway = gateway;
        addCoin.amountInput.setText(amount);
        addCoin.findViewById(R.id.addButton).performClick();
        IntentForResult[] next = new IntentForResult[1];
        // The array keeps the first intent found, since polling again would consume the next one.
        await(() -> next[0] != null || (next[0] = shadowOf(addCoin).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** Opens the payment page, comes back from it and returns the order id. */
    private String payAndReturn(AddCoinActivity addCoin, Runnable beforeReturn) {
        IntentForResult page = order(addCoin, "payindia", "300");
        beforeReturn.run();
        WebViewActivityqr web = open(WebViewActivityqr.class, page.intent);
        web.finish();
        // Feeds the page's result intent back as if the page finished with RESULT_OK, the return
        // step whose status check these tests watch.
        shadowOf(addCoin).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        return page.intent.getStringExtra("order_id");
    }

    @Test
    public void ordersReachEachGatewaysPage() {
        AddCoinActivity addCoin = openAddCoin("9000000040");
        // With the amount still empty, the click must only toast.
        addCoin.findViewById(R.id.addButton).performClick();
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());
        int orders = server.orders.size();
        // A preset fills the amount without placing an order, as the unchanged order count shows.
        addCoin.findViewById(R.id.preset2).performClick();
        assertEquals(orders, server.orders.size());
        assertFalse(addCoin.amountInput.getText().toString().isEmpty());

        String[][] gateways = {{"pay0", "5050"}, {"imb", "6060"}, {"payindia", "7070"}, {"ekqr", "4040"}};
        for (String[] gateway : gateways) {
            IntentForResult page = order(addCoin, gateway[0], "250");
            // Each gateway must open its page with its own request code from the table.
            assertEquals(gateway[0], Integer.parseInt(gateway[1]), page.requestCode);
            String url = server.baseUrl() + "pay/" + page.intent.getStringExtra("order_id");
            assertEquals(url, page.intent.getStringExtra("payment_url"));
            // The web screen must load the same URL that the intent carried.
            WebView web = open(WebViewActivityqr.class, page.intent).findViewById(R.id.webView);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void refusedOrFailingGatewayToasts() throws Exception {
        AddCoinActivity addCoin = openAddCoin("9000000041");
        server.gateway = "ekqr";
        // Zero is refused on the ekqr path with the toast awaited below.
        addCoin.amountInput.setText("0");
        addCoin.findViewById(R.id.addButton).performClick();
        await(() -> "Amount must be at least 1".equals(ShadowToast.getTextOfLatestToast()));

        // Points only the imb order URL at a port with no listener, so the connection fails and
        // the error toast appears.
        System.setProperty("matka.imbUrl", "http://127.0.0.1:" + closedPort() + "/imb");
        server.gateway = "imb";
        addCoin.amountInput.setText("100");
        addCoin.findViewById(R.id.addButton).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("IMB Error"));
    }

    @Test
    public void returnAsksOrderStatusThroughRetryQueue() throws Exception {
        AddCoinActivity addCoin = openAddCoin("9000000042");
        server.credit(user, 40);
        String id = payAndReturn(addCoin, () -> { });
        await(() -> ("Order " + id + " is not paid yet").equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid order leaves the credited balance of 40 unchanged.
        assertEquals("40", addCoin.walletText.getText().toString());
        // The #0 suffix marks the first try of the check for that order.
        assertTrue(server.checkAttempts.contains(id + "#0"));

        ConnectivityManager cm = (ConnectivityManager) addCoin.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the check is held rather than sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        String offline = payAndReturn(addCoin, () -> { });
        // 1.5 s is longer than the 1 s pause RetryScheduler uses for try 0, so at least one
        // offline round passes without a send.
        Thread.sleep(1500);
        assertFalse(server.checkAttempts.contains(offline + "#0"));
        shadowOf(cm).setActiveNetworkInfo(network);
        // Once the network is back, the held check goes out still numbered 0.
        await(() -> server.checkAttempts.contains(offline + "#0"));

        int port = closedPort();
        // The base URL moves to the closed port just before returning, so the first status check
        // fails.
        String failed = payAndReturn(addCoin, () -> pointAt("http://127.0.0.1:" + port + "/"));
        Thread.sleep(1000); // the first try fails on the closed port; the second comes 2 s later
        // A new server on that port catches the retry and is given the test's user, so the retried
        // check is for a user it holds.
        StandInServer later = new StandInServer(port);
        try {
            later.users.put(user.mobile, user);
            await(() -> later.checkAttempts.contains(failed + "#1"));
        } finally {
            // Stops the extra server even when the await fails.
            later.stop();
        }
    }
}
