package logoutevents;

/**
 * Asks the feed screen to confirm logging out.
 */
public final class LogoutRequestEvent {
}
