package storage;

/**
 * The signed-in user that queued requests are sent for.
 */
public final class RequestContext {
    public final String token;

    public RequestContext(String token) {
        this.token = token;
    }
}
