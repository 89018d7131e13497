package reportevents;

/**
 * Posted once the report item was sent as a chat message.
 */
public final class ReportMessageSentEvent {
}
