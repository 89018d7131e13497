package app.api.core;

/**
 * Callbacks indicating the result of some Sign-in Api operation.
 */
public interface ResultCallbacks {
}
