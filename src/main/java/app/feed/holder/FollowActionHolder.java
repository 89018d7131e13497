package app.feed.holder;

/**
 * Stores a user id together with a follow action.
 */
public final class FollowActionHolder {
    public long userId;
    /**
     * followAction is a plain String with no validation; null is accepted.
     */
    public String followAction;

    public FollowActionHolder(long userId, String followAction) {
        this.userId = userId;
        this.followAction = followAction;
    }
}
