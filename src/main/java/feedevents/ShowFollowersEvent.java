package feedevents;

import com.application.hunting.dao.EHFeedUser;

/**
 * Opens the followers list of the given profile.
 */
public final class ShowFollowersEvent {
    public EHFeedUser profile;

    public ShowFollowersEvent(EHFeedUser profile) {
        this.profile = profile;
    }
}
