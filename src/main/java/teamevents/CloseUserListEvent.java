package teamevents;

/**
 * Closes the user list dialog.
 */
public final class CloseUserListEvent {
}
