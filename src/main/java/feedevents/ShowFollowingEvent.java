package feedevents;

import com.application.hunting.dao.EHFeedUser;

/**
 * Opens the list of people the given profile follows.
 */
public final class ShowFollowingEvent {
    public EHFeedUser profile;

    public ShowFollowingEvent(EHFeedUser profile) {
        this.profile = profile;
    }
}
