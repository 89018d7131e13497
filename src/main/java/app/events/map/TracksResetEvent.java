package app.events.map;

/**
 * Posted once the tracks were erased.
 */
public final class TracksResetEvent {
}
