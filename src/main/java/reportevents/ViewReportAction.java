package reportevents;

/**
 * Opens the hunting report with the given id.
 */
public final class ViewReportAction {
    public Long reportId;

    public ViewReportAction(Long reportId) {
        this.reportId = reportId;
    }
}
