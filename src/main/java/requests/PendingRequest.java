package requests;

import org.json.JSONObject;

/**
 * A form POST waiting to be sent through the retry queue; response holds the answer once sent,
 * and callback runs after each try.
 */
public final class PendingRequest {
    public final String url;
    public final String body;
    public final Runnable callback;
    public volatile JSONObject response;

    public PendingRequest(String url, String body, Runnable callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }
}
