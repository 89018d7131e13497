/*
 * Carries one EHFeedUser reference in a public field set at construction.
 */
package app.feed.holder;

import com.application.hunting.dao.EHFeedUser;

public final class ProfileHolder {
    public EHFeedUser profile;

    public ProfileHolder(EHFeedUser profile) {
        this.profile = profile;
    }
}
