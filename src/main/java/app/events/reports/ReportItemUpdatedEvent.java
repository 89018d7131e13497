package app.events.reports;

/**
 * Posted once a report item was updated.
 */
public final class ReportItemUpdatedEvent {
}
