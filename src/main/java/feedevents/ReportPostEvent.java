package feedevents;

/**
 * Opens the report form for the feed post with the given id.
 */
public final class ReportPostEvent {
    public Long feedId;

    public ReportPostEvent(Long feedId) {
        this.feedId = feedId;
    }
}
