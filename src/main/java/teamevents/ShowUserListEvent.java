package teamevents;

/**
 * Opens the user list dialog.
 */
public final class ShowUserListEvent {
}
