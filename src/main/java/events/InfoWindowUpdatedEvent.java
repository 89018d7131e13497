package events;

/**
 * Posted when an image of the info window was loaded, so the window is drawn again.
 */
public final class InfoWindowUpdatedEvent {
}
