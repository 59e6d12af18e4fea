package common;

import storage.RequestContext;

/**
 * Sets the priority of the queue thread that sends the context's requests.
 */
public final class PriorityTask implements Runnable {
    public final RequestContext context;
    public final int priority;

    public PriorityTask(RequestContext context, int priority) {
        this.context = context;
        this.priority = priority;
    }

    @Override
    public final void run() {
        Thread.currentThread().setPriority(priority);
    }
}
