package feedevents;

/**
 * Opens the edit-my-details screen.
 */
public final class EditCurrentUserEvent {
}
