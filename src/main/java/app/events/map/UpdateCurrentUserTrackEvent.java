package app.events.map;

/**
 * Posted when the own track changed.
 */
public final class UpdateCurrentUserTrackEvent {
}
