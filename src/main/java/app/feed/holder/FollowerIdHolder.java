/*
 * Wraps a primitive long follower id, so it is never null.
 */
package app.feed.holder;

public final class FollowerIdHolder {
    public long followerId;

    public FollowerIdHolder(long followerId) {
        this.followerId = followerId;
    }
}
