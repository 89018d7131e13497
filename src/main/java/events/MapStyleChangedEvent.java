package events;

/**
 * Posted once the map style changed.
 */
public final class MapStyleChangedEvent {
}
