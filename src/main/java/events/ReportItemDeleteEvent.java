package events;

/**
 * Posted once a report item was deleted.
 */
public final class ReportItemDeleteEvent {
}
