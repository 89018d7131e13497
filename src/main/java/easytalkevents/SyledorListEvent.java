package easytalkevents;

/**
 * Opens the conversation list.
 */
public final class SyledorListEvent {
}
