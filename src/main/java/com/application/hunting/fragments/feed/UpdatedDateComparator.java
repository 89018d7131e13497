/*
 * Orders EHFeedUser objects by getUpdated() from smaller to larger value. Both arguments must be
 * EHFeedUser, and the first one's updated value must be non-null, since compareTo is called on it.
 */
package com.application.hunting.fragments.feed;

import com.application.hunting.dao.EHFeedUser;

import java.util.Comparator;

public final class UpdatedDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        EHFeedUser user1 = (EHFeedUser) obj;
        EHFeedUser user2 = (EHFeedUser) obj2;
        return user1.getUpdated().compareTo(user2.getUpdated());
    }
}
