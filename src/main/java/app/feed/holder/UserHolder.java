/*
 * Carries one EHFeedUser reference in a public, reassignable field.
 */
package app.feed.holder;

import com.application.hunting.dao.EHFeedUser;

public final class UserHolder {
    public EHFeedUser user;

    public UserHolder(EHFeedUser user) {
        this.user = user;
    }
}
