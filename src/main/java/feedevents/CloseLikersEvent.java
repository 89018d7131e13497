package feedevents;

/**
 * Closes the likers dialog.
 */
public final class CloseLikersEvent {
}
