package app.events.reports;

/**
 * Moves the map to the report item with the given id.
 */
public final class ShowReportItemOnMapEvent {
    public Long reportItemId;

    public ShowReportItemOnMapEvent(Long reportItemId) {
        this.reportItemId = reportItemId;
    }
}
