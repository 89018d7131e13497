package mapevents;

/**
 * Restarts the location timers.
 */
public final class TimersRestartEvent {
}
