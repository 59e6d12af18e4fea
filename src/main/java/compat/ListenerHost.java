package compat;

/**
 * A screen that hands itself to a shared listener.
 */
public interface ListenerHost {
}
