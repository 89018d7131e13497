package app.feed.holder;

/**
 * Marker class without additional fields.
 */
public final class FeedFlag {
    // no fields
}
