// Stand-in for the app's backend, its OTP sender and its payment gateways (pay0, imb, ekqr,
// payindia), which can't be had here: a JDK HttpServer on 127.0.0.1 that keeps users, wallets,
// statements, wins and orders in memory. It prints each OTP it sends, and it never reports an
// order paid. Run: java standin.StandInServer [port [gateway]] (defaults 8080, ekqr).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * handle routes each request by path: pay/<id> gets an HTML page, ekqr/create_order takes a JSON
 * body checked against ekqrKey, and every other path takes a form body passed to answer, whose
 * code 200 is then swapped for successCode. In answer, app_details, notice, send_otp, verify_user
 * and the two gateway create-order paths need no sign-in, while the rest need a user_token
 * matching an unblocked user or get code 505. The usual order is send_otp, then verify_user (which
 * creates the user and returns its token), then add_coins, whose txn_id and gatewayToken or
 * ekqrKey the gateway calls must send back.
 */
public final class StandInServer {
    public static final class User {
        public final String mobile;
        public final String token = UUID.randomUUID().toString();
        public String username;
        public String email = "";
        public String bankName = "";
        public String holderName = "";
        public String accountNumber = "";
        public String ifsc = "";
        public boolean blocked;
        public int balance;
        public final List<String[]> statement = new CopyOnWriteArrayList<>();
        public final List<String[]> wins = new CopyOnWriteArrayList<>();

        public User(String mobile) {
            this.mobile = mobile;
            this.username = "Player " + mobile.substring(6);
        }
    }

    static final class Order {
        final User user;
        final int amount;
        final String gatewayToken = UUID.randomUUID().toString();

        Order(User user, int amount) {
            this.user = user;
            this.amount = amount;
        }
    }

    public final Map<String, String> otps = new ConcurrentHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final List<String> checkAttempts = new CopyOnWriteArrayList<>();
    public final String ekqrKey = UUID.randomUUID().toString();
    public volatile String gateway = "ekqr";
    /** The code sent in place of 200, for a server that also answers 505 (signed out) with success. */
    public volatile String successCode = "200";
    public volatile String notice = "Withdrawals are paid within 24 hours.";
    public volatile String openTime = "00:00:00";
    public volatile String closeTime = "23:59:59";
    public final int minWithdraw = 100;
    public final int maxWithdraw = 10000;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** An admin credit: adds to the balance with a statement entry. */
    public void credit(User user, int amount) {
        user.balance += amount;
        user.statement.add(new String[]{String.valueOf(amount), "credit", LocalDate.now().toString()});
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        if (path.startsWith("pay/")) {
            Order order = orders.get(path.substring(4));
            send(exchange, "text/html", "<html><body>" + (order == null ? "Unknown order"
                    : "Pay " + order.amount + " for order " + path.substring(4) + ": waiting for payment") + "</body></html>");
            return;
        } else if (path.equals("ekqr/create_order")) {
            answer = ekqrOrder(new Gson().fromJson(body, JsonObject.class));
        } else {
            Map<String, String> form = new ConcurrentHashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            answer = answer(path, form);
        }
        if (answer.has("code") && answer.get("code").getAsString().equals("200")) answer.addProperty("code", successCode);
        send(exchange, "application/json", answer.toString());
    }

    private void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject status(boolean ok, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "success" : "failure");
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject withData(JsonObject answer, Object data) {
        answer.add("data", new Gson().toJsonTree(data));
        return answer;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private User userOf(Map<String, String> form) {
        String token = form.get("user_token");
        for (User user : users.values()) {
            if (user.token.equals(token) && !user.blocked) return user;
        }
        return null;
    }

    private JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "app_details":
                return withData(status(true, "200", "App details"), Map.of(
                        "banner_marquee", "Welcome! Add coins and play.",
                        "contact_details", Map.of("mobile_no_1", "9000000001", "telegram_channel_link", "https://t.me/example",
                                "whatsapp_no", "9000000002", "email_1", "help@example.com"),
                        "banner_image", Map.of("banner_img_1", "banner1.png", "banner_img_2", "banner2.png", "banner_img_3", "banner3.png")));
            case "notice":
                JsonObject n = new JsonObject();
                n.addProperty("notice", notice);
                return n;
            case "send_otp": {
                String mobile = form.getOrDefault("mobile", "");
                if (!mobile.matches("[0-9]{10}")) return status(false, "400", "Invalid mobile number");
                String otp = String.format("%04d", random.nextInt(10000));
                otps.put(mobile, otp);
                System.out.println("OTP for " + mobile + ": " + otp);
                return status(true, "200", "OTP sent to " + mobile);
            }
            case "verify_user": {
                String mobile = form.getOrDefault("mobile", "");
                if (!form.getOrDefault("otp", "").equals(otps.get(mobile))) return status(false, "401", "Wrong OTP");
                otps.remove(mobile);
                return withData(status(true, "200", "Signed in"), details(users.computeIfAbsent(mobile, User::new)));
            }
            case "imb/create-order":
            case "pay0/create-order":
                return gatewayOrder(form);
            default:
                break;
        }
        User user = userOf(form);
        if (user == null) return status(false, "505", "Your account is blocked or signed out");
        switch (path) {
            case "user_status":
                return status(true, "200", "Active");
            case "user_details":
                return withData(status(true, "200", "User details"), details(user));
            case "wallet":
                return withData(status(true, "200", "Wallet"), Map.of("balance", String.valueOf(user.balance),
                        "minextractcoins", String.valueOf(minWithdraw), "maxextractcoins", String.valueOf(maxWithdraw),
                        "withdraw_open_time", openTime, "withdraw_close_time", closeTime));
            case "games":
                return withData(status(true, "200", "Games"), List.of(
                        Map.of("name", "Kalyan", "type", 1, "open_time", "10:00", "close_time", "12:00"),
                        Map.of("name", "Starline", "type", 6, "open_time", "09:00", "close_time", "21:00")));
            case "add_coins": {
                int amount = number(form.get("amount"));
                if (amount < 0) return status(false, "400", "Invalid amount");
                String id = "ORD" + (orders.size() + 1);
                Order order = new Order(user, amount);
                orders.put(id, order);
                return withData(status(true, "200", "Order created"), Map.of("txn_id", id, "gateway", gateway,
                        "pay0_key", order.gatewayToken, "imb_token", order.gatewayToken, "ekqr_api_key", ekqrKey,
                        "payment_url", baseUrl() + "pay/" + id));
            }
            case "check_order": {
                checkAttempts.add(form.get("order_id") + "#" + form.get("attempt"));
                Order order = orders.get(form.get("order_id"));
                JsonObject a = status(order != null, "200", order == null ? "Unknown order"
                        : "Order " + form.get("order_id") + " is not paid yet");
                a.addProperty("balance", String.valueOf(user.balance));
                return a;
            }
            case "withdraw": {
                int amount = number(form.get("amount"));
                if (amount < minWithdraw || amount > maxWithdraw) return status(false, "400", "Amount outside the withdraw limits");
                if (amount > user.balance) return status(false, "400", "Insufficient balance");
                user.balance -= amount;
                user.statement.add(new String[]{String.valueOf(amount), "withdraw " + form.get("method"), LocalDate.now().toString()});
                return status(true, "200", "Withdraw request of " + amount + " accepted");
            }
            case "wallet_statement": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (String[] e : user.statement) rows.add(Map.of("amount", e[0], "type", e[1], "date", e[2]));
                return withData(status(true, "200", "Statement"), Map.of("statement", rows));
            }
            case "update_profile": {
                String name = form.getOrDefault("username", "").trim();
                if (name.isEmpty()) return status(false, "400", "Name is required");
                user.username = name;
                user.email = form.getOrDefault("email", "");
                return withData(status(true, "200", "Profile updated"), details(user));
            }
            case "won_history": {
                JsonArray rows = new JsonArray();
                String from = form.getOrDefault("from_date", ""), to = form.getOrDefault("to_date", "");
                for (String[] w : user.wins) {
                    if (w[0].compareTo(from) >= 0 && w[0].compareTo(to) <= 0) {
                        rows.add(new Gson().toJsonTree(Map.of("date", w[0], "game", w[1], "amount", w[2])));
                    }
                }
                return withData(status(true, "200", "Won history"), rows);
            }
            default:
                return status(false, "404", "Unknown call " + path);
        }
    }

    private static Map<String, String> details(User user) {
        return Map.of("token", user.token, "username", user.username, "email", user.email,
                "bank_name", user.bankName, "account_holder_name", user.holderName,
                "bank_account_no", user.accountNumber, "ifsc_code", user.ifsc,
                "paytm_mobile_no", user.mobile, "phonepe_mobile_no", user.mobile, "gpay_mobile_no", user.mobile);
    }

    /** pay0 and imb: form orders with the token the backend handed out for the order. */
    private JsonObject gatewayOrder(Map<String, String> form) {
        Order order = orders.get(form.getOrDefault("order_id", ""));
        JsonObject a = new JsonObject();
        String refusal = order == null || !order.gatewayToken.equals(form.get("user_token")) ? "Invalid order or token"
                : number(form.get("amount")) < 1 ? "Amount must be at least 1" : null;
        a.addProperty("status", refusal == null);
        if (refusal != null) {
            a.addProperty("message", refusal);
        } else {
            JsonObject result = new JsonObject();
            result.addProperty("payment_url", baseUrl() + "pay/" + form.get("order_id"));
            a.add("result", result);
        }
        return a;
    }

    /** ekqr: JSON orders with the API key. */
    private JsonObject ekqrOrder(JsonObject order) {
        String id = order.has("client_txn_id") ? order.get("client_txn_id").getAsString() : "";
        int amount = order.has("amount") ? number(order.get("amount").getAsString()) : -1;
        String refusal = !order.has("key") || !ekqrKey.equals(order.get("key").getAsString()) ? "Invalid API key"
                : !orders.containsKey(id) ? "Unknown order" : amount < 1 ? "Amount must be at least 1" : null;
        JsonObject a = new JsonObject();
        a.addProperty("status", refusal == null);
        a.addProperty("msg", refusal == null ? "Order created" : refusal);
        if (refusal == null) {
            JsonObject data = new JsonObject();
            data.addProperty("payment_url", baseUrl() + "pay/" + id);
            a.add("data", data);
        }
        return a;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) s.gateway = args[1];
        System.out.println("Stand-in backend at " + s.baseUrl() + " (gateways under imb/, pay0/, ekqr/)");
    }
}
