package sync;

/**
 * A queued request could not be sent or its answer could not be read.
 */
public class SyncException extends Exception {
    public SyncException(Throwable cause) {
        super(cause);
    }
}
