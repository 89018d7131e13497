package conversation;

/**
 * Closes the open menu form and the one below it.
 */
public final class CloseDialogsEvent {
}
