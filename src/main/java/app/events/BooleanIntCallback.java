package app.events;

/**
 * Receives a checked state together with the int id of the item it belongs to.
 */
public interface BooleanIntCallback {
    void onResult(Boolean checked, int id);
}
