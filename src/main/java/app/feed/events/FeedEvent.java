package app.feed.events;

/**
 * A feed event for the user feed views.
 */
public final class FeedEvent {
}
