package events;

/**
 * Asks the followers list to query the stored followers again.
 */
public final class QueryFollowersEvent {
}
