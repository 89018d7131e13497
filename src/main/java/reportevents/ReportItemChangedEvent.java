package reportevents;

/**
 * Posted when a report item was created or changed; the id is set when known.
 */
public final class ReportItemChangedEvent {
    public Long reportItemId;

    public ReportItemChangedEvent() {
    }

    public ReportItemChangedEvent(Long reportItemId) {
        this.reportItemId = reportItemId;
    }
}
