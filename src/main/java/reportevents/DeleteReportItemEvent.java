package reportevents;

/**
 * Posted once a report item was deleted from its form.
 */
public final class DeleteReportItemEvent {
}
