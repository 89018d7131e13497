package errors;

/**
 * Tells the open activity that sending the position to the server failed.
 */
public final class SendPositionFailedEvent {
}
