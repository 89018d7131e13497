package reportevents;

/**
 * Closes the report editor.
 */
public final class CloseReportInfoEvent {
}
