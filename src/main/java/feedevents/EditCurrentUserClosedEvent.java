package feedevents;

/**
 * Closes the edit-my-details screen.
 */
public final class EditCurrentUserClosedEvent {
}
