package app.feed.holder;

/**
 * Carries no data; receivers react to the type alone.
 */
public final class FeedPlaceholderE {
}
