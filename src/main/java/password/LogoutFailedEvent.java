package password;

/**
 * Logs out when the password change was left.
 */
public final class LogoutFailedEvent {
}
