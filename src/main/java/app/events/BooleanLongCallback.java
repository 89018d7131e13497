package app.events;

/**
 * Receives a checked state together with the id of the item it belongs to.
 */
public interface BooleanLongCallback {
    void onResult(boolean checked, long id);
}
