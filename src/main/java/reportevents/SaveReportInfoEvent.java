package reportevents;

/**
 * Posted once the report was saved from its editor.
 */
public final class SaveReportInfoEvent {
}
