package feedevents;

/**
 * Asks the feed presenters to reload their feed.
 */
public final class FeedReloadEvent {
}
