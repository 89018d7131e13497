package app.events.reports;

/**
 * Posted once a report item was created from the map.
 */
public final class ReportItemCreatedEvent {
}
