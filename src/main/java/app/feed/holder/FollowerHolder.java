package app.feed.holder;

import com.application.hunting.dao.EHFeedUser;

/**
 * Holder referencing a user object who is a follower.
 */
public final class FollowerHolder {
    /**
     * Follower stored by reference; the field may be reassigned or null.
     */
    public EHFeedUser follower;

    public FollowerHolder(EHFeedUser follower) {
        this.follower = follower;
    }
}
