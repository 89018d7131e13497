package app.events.map;

/**
 * Posted when the own location changed.
 */
public final class LocationChangedEvent {
}
