package app.events.map;

/**
 * Posted when the current team changed.
 */
public final class TeamChangedEvent {
}
