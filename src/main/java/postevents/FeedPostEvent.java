package postevents;

/**
 * Posted once a feed post was sent.
 */
public final class FeedPostEvent {
}
