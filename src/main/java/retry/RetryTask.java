package retry;

import requests.PendingRequest;

/**
 * Queued while no network is connected: tries the request again later with the same counter.
 */
public final class RetryTask implements Runnable {
    public final RetryWorker worker;
    public final PendingRequest request;
    public final int attempt;

    public RetryTask(RetryWorker worker, PendingRequest request, int attempt) {
        this.worker = worker;
        this.request = request;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        worker.scheduler.schedule(request, attempt, false);
    }
}
