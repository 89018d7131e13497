/*
 * Wraps one mutable EHFeedUser reference in a public field set by the constructor.
 */
package app.feed.holder;

import com.application.hunting.dao.EHFeedUser;

public final class CurrentFeedProfileHolder {
    public EHFeedUser currentFeedProfile;

    public CurrentFeedProfileHolder(EHFeedUser currentFeedProfile) {
        this.currentFeedProfile = currentFeedProfile;
    }
}
