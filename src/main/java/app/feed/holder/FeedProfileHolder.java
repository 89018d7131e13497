/*
 * Holds one EHFeedUser reference in a public field the constructor sets.
 */
package app.feed.holder;

import com.application.hunting.dao.EHFeedUser;

public final class FeedProfileHolder {
    public EHFeedUser feedProfile;

    public FeedProfileHolder(EHFeedUser feedProfile) {
        this.feedProfile = feedProfile;
    }
}
