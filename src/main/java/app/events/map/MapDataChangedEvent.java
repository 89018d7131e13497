package app.events.map;

/**
 * Posted when the stored map data changed.
 */
public final class MapDataChangedEvent {
}
