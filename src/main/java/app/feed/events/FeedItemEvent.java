package app.feed.events;

/**
 * A feed item event for the user feed views.
 */
public final class FeedItemEvent {
}
