package reportevents;

/**
 * Opens the form of a report item; a null item id creates a new item in the report.
 */
public final class ReportItemEvent {
    public Long reportId;
    public Long itemId;

    public ReportItemEvent(Long reportId, Long itemId) {
        this.reportId = reportId;
        this.itemId = itemId;
    }
}
