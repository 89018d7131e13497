package app.location.events;

/**
 * Posted when the first location arrived.
 */
public final class FirstLocationEvent {
}
