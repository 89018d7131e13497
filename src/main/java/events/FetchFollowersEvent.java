package events;

/**
 * Asks for the followers to be fetched again.
 */
public final class FetchFollowersEvent {
}
