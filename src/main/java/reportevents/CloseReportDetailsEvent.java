package reportevents;

/**
 * Closes the report details screen.
 */
public final class CloseReportDetailsEvent {
}
