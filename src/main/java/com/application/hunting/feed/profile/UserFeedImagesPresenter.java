/*
 * Loads profile feed images for one user and tells whether that user is the one logged in. Both
 * load methods go to the same repository call: loadEntries passes -1L to start from the newest
 * images, and loadEntriesAfter passes the last image id to page further.
 */
package com.application.hunting.feed.profile;

import com.application.hunting.feed.FeedImagesPresenterBase;

import api.callback.EasyhuntRepository;
import app.model.UserProfile;
import app.prefs.Prefs;
import feed.PhotoItem;
import feed.profile.ui.ProfileEventView;

import java.util.List;

public class UserFeedImagesPresenter extends FeedImagesPresenterBase implements ProfileEventView {
    public final Long feedUserId;
    public final Long currentUserId;


    public UserFeedImagesPresenter(Long feedUserId) {
        // feedUserId is dereferenced in isOwnFeed, so null is rejected here.
        if (feedUserId == null) {
            throw new IllegalArgumentException("Argument 'feedUserId' cannot be null");
        }

        this.feedUserId = feedUserId;

        UserProfile userProfile = Prefs.getLoggedUser();
        // Null when nobody is logged in; isOwnFeed is then false, because Long.equals(null)
        // returns false.
        currentUserId = userProfile != null ? userProfile.getId() : null;
    }

    @Override
    public boolean isOwnFeed() {
        return feedUserId.equals(currentUserId);
    }

    @Override
    public void loadEntriesAfter(long lastImageId, EasyhuntRepository.ResultCallback<List<PhotoItem>> loadCallback) {
        apiService.fetchLatestFeedImagesForProfile(feedUserId, lastImageId, loadCallback);
    }

    @Override
    public void loadEntries(EasyhuntRepository.ResultCallback<List<PhotoItem>> loadCallback) {
        apiService.fetchLatestFeedImagesForProfile(feedUserId, -1L, loadCallback);
    }
}
