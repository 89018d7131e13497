package app.events.map;

/**
 * Asks the map to update its markers.
 */
public final class UpdateMarkersEvent {
}
