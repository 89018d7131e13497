/*
 * Boxes one EHFeedUser reference in a public, reassignable field.
 */
package app.feed.holder;

import com.application.hunting.dao.EHFeedUser;

public final class ProfileBox {
    public EHFeedUser profile;

    public ProfileBox(EHFeedUser profile) {
        this.profile = profile;
    }
}
