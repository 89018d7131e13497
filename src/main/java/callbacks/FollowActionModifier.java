package callbacks;

import com.application.hunting.dao.EHFeedUser;

import functions.EntityModifier;

/**
 * Puts the following state the server reported after a follow action into a user row, so the row
 * shows the new state.
 */
public final class FollowActionModifier implements EntityModifier<EHFeedUser, Void> {
    public final String followingState;

    public FollowActionModifier(String followingState) {
        this.followingState = followingState;
    }

    @Override
    public Void apply(EHFeedUser user) {
        user.setFollowingState(followingState);
        return null;
    }
}
