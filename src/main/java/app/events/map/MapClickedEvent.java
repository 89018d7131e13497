package app.events.map;

/**
 * Posted when the map itself was clicked.
 */
public final class MapClickedEvent {
}
