package easytalkevents;

/**
 * Closes the conversation screen.
 */
public final class SyledorInfoClosedEvent {
}
