package feedevents;

/**
 * Posted once a report of a post or a user was sent.
 */
public final class ReportSentEvent {
}
