package guestcode;

/**
 * Opens the join-team-with-guest-code dialog.
 */
public final class GuestCodeRequested {
}
