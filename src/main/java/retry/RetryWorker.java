/*
 * Posts queued form requests over HttpURLConnection for the user in requestContext and keeps the
 * parsed JSON on the request. It owns a RetryScheduler built on itself, which puts work back on
 * requestQueue. send makes one blocking try and reports any failure as SyncException, leaving
 * retries to its callers.
 */
package retry;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import requests.PendingRequest;
import storage.RequestContext;
import sync.RequestQueue;
import sync.SyncException;

/**
 * Sends pending requests for the signed-in user; PaymentTask's default variant decides when.
 */
public final class RetryWorker {
    public final Context context;
    public final RequestQueue requestQueue;
    public final RequestContext requestContext;
    public final RetryScheduler scheduler;

    public RetryWorker(Context context, RequestQueue requestQueue, RequestContext requestContext) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.requestContext = requestContext;
        this.scheduler = new RetryScheduler(this);
    }

    /** Posts the request with the user's token and the try number, and keeps the JSON answer. */
    public void send(PendingRequest request, int attempt) throws SyncException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Eight seconds each to connect and to read, so a silent server cannot hold a try open
            // for long.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setDoOutput(true);
            // request.body must already be form-encoded; the token and try number are appended, so
            // try 1 ends with attempt=1.
            String body = request.body + "&user_token=" + URLEncoder.encode(requestContext.token, "UTF-8")
                    + "&attempt=" + attempt;
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream is = conn.getInputStream()) {
                is.transferTo(answer);
            }
            // Set only after a full reply parses, so a failed try leaves any earlier response in
            // place.
            request.response = new JSONObject(answer.toString("UTF-8"));
        } catch (Exception e) {
            // Network, HTTP error and JSON parse failures all surface as one checked type; a null
            // token also fails inside the try.
            throw new SyncException(e);
        }
    }
}
