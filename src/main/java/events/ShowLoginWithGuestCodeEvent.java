package events;

/**
 * Opens the guest-code login.
 */
public final class ShowLoginWithGuestCodeEvent {
}
