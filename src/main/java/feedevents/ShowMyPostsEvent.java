package feedevents;

/**
 * Switches the feed screen to the user's own posts.
 */
public final class ShowMyPostsEvent {
}
