package app.events.map;

/**
 * Posted when the info window was closed.
 */
public final class InfoWindowClosedEvent {
}
