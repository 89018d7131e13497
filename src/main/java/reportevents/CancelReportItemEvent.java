package reportevents;

/**
 * Cancels the report item form.
 */
public final class CancelReportItemEvent {
}
