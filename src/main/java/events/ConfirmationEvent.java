package events;

/**
 * Posted when a dialog was answered positively.
 */
public final class ConfirmationEvent {
}
