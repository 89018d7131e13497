package app.events.map;

/**
 * Posted once the map and its style are ready.
 */
public final class MapReadyEvent {
}
