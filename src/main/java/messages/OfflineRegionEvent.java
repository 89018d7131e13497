package messages;

/**
 * An offline region event for the offline download screen.
 */
public final class OfflineRegionEvent {
}
