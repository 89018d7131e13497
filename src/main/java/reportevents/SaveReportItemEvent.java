package reportevents;

/**
 * Posted once a report item was saved from its form.
 */
public final class SaveReportItemEvent {
}
