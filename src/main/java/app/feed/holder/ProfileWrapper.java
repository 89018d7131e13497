/*
 * Wraps one EHFeedUser reference in a public field the constructor sets.
 */
package app.feed.holder;

import com.application.hunting.dao.EHFeedUser;

public final class ProfileWrapper {
    public EHFeedUser profile;

    public ProfileWrapper(EHFeedUser profile) {
        this.profile = profile;
    }
}
