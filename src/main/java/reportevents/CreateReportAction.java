package reportevents;

/**
 * Opens the report editor; a null report id creates a new report.
 */
public final class CreateReportAction {
    public Long reportId;

    public CreateReportAction(Long reportId) {
        this.reportId = reportId;
    }
}
