package events;

/**
 * Posted once a hunting report was saved.
 */
public final class HuntingReportSaveEvent {
}
