package conversation;

/**
 * Closes the open menu form.
 */
public final class CloseDialogEvent {
}
