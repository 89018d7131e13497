package translations;

/**
 * Posted when the stored translations are current, so none were fetched.
 */
public final class AlreadyFetched {
}
