package retry;

import app.async.PaymentTask;
import requests.PendingRequest;

/**
 * Puts a request back on the queue for another try through PaymentTask's default variant, after
 * a pause that grows with the try number unless it is to go now.
 */
public final class RetryScheduler {
    public static final long RETRY_DELAY_MILLIS = 1000;
    public final RetryWorker worker;

    public RetryScheduler(RetryWorker worker) {
        this.worker = worker;
    }

    public void schedule(PendingRequest request, int attempt, boolean now) {
        worker.requestQueue.executeLater(new PaymentTask(worker, request, attempt, request.callback, 5),
                now ? 0 : RETRY_DELAY_MILLIS * (attempt + 1));
    }
}
