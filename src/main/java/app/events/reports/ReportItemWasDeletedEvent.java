package app.events.reports;

/**
 * Posted once the report item with the given id was deleted.
 */
public final class ReportItemWasDeletedEvent {
    public long reportItemId;

    public ReportItemWasDeletedEvent(long reportItemId) {
        this.reportItemId = reportItemId;
    }
}
