package events;

/**
 * Posted once a report was updated.
 */
public final class ReportUpdatedEvent {
}
