package events;

/**
 * Asks the feed images presenters to fetch their entries again.
 */
public final class FeedRefreshEvent {
}
