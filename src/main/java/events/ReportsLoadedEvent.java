package events;

/**
 * Posted once the reports were loaded.
 */
public final class ReportsLoadedEvent {
}
