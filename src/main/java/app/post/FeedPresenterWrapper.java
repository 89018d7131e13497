package app.post;

/**
 * A feed presenter that shows one post; the screen keeps the post's id in its arguments across
 * recreation.
 */
public interface FeedPresenterWrapper {
    long getFeedPostId();
}
