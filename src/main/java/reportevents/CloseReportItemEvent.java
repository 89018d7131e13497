package reportevents;

/**
 * Closes the report item form.
 */
public final class CloseReportItemEvent {
}
