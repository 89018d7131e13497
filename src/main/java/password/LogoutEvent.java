package password;

/**
 * Logs out after the password was changed.
 */
public final class LogoutEvent {
}
