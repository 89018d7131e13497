package events;

/**
 * Closes the guest-code login.
 */
public final class CloseLoginWithGuestCodeEvent {
}
