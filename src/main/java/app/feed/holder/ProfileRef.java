/*
 * Holds a single EHFeedUser reference in a mutable public field.
 */
package app.feed.holder;

import com.application.hunting.dao.EHFeedUser;

public final class ProfileRef {
    public EHFeedUser profile;

    public ProfileRef(EHFeedUser profile) {
        this.profile = profile;
    }
}
