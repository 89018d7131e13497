/*
 * Drives a user's profile feed: it loads the profile, then its feed entries, and sends UI actions
 * to the view. reloadUser is the main path. It cancels any pending profile load and fetches the
 * profile from the server, or from the local database when the current user is not logged in. Its
 * callback then loads the feed from the start, loads more, or only re-renders. Most actions are
 * forwarded only when the view is a UserFeedErrorView; the others post events on the event bus.
 * Bus events and network changes replace feedUser or trigger refreshes, and refreshView wraps the
 * feed state with the profile for the view.
 */
package com.application.hunting.feed.profile;

import android.net.Uri;

import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.feed.FeedPresenterBase;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import api.callback.EasyhuntRepository;
import app.events2.EventUtils;
import app.profile.ProfileEvent;
import app.feed.FeedState;
import app.feed.FeedView;
import app.feed.holder.CurrentFeedProfileHolder;
import app.feed.holder.FeedProfileHolder;
import app.feed.holder.FollowerHolder;
import app.feed.holder.FollowerIdHolder;
import app.feed.holder.UserHolder;
import app.feed.holder.UserIdWrapper;
import app.hunting.query.HuntingQueries;
import media.LocationProvider;
import logoutevents.LogoutRequestEvent;
import app.prefs.Prefs;
import app.helpers.CollectionUtils;

import feed.profile.ui.FeedUserData;
import feed.profile.ui.UserFeedErrorCallback;
import feed.profile.ui.UserFeedErrorView;
import feed.profile.ui.UserFeedSimpleCallback;
import feed.profile.ui.UserFeedView;

import java.io.File;
import java.util.List;

import retrofit.client.Response;

public class UserFeedPresenter extends FeedPresenterBase implements UserFeedView {
    /**
     * Null stands for the current user in isCurrentUser; it is replaced by reloadUser results and
     * by profile events.
     */
    public EHFeedUser feedUser;

    public String profileDescription = "";
    public boolean editingDescription = false;

    /**
     * Pending profile load from reloadUser; it is kept so a newer load or releaseResources can
     * cancel it.
     */
    public EasyhuntRepository.CancelableCallback loadCallback;


    public UserFeedPresenter(EHFeedUser feedUser) {
        this.feedUser = feedUser;
    }

    @Override
    public void onProfileImageLongClick() {
        // Only a UserFeedErrorView receives view actions; with any other view the call does
        // nothing, and isViewAttached uses the same test.
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).showDeleteDialog();
        }
    }

    @Override
    public void onProfileImageClick(EHFeedUser user) {
        eventBus.post(new UserHolder(user));
    }

    @Override
    public void onViewProfile() {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).onViewProfile();
        }
    }

    @Override
    public void onTakePhoto() {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).onTakePhoto();
        }
    }

    @Override
    public void onChooseFromGallery() {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).onChooseFromGallery();
        }
    }

    @Override
    public void onRemoveUser() {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).onRemoveUser();
        }
    }

    @Override
    public void onReportUser(EHFeedUser user) {
        if (user != null) {
            eventBus.post(new UserIdWrapper(user.getId()));
        }
    }

    @Override
    public void onAllowUser(EHFeedUser user) {
        if (user != null) {
            eventBus.post(new FollowerIdHolder(user.getId()));
        }
    }

    @Override
    public void onDenyUser(EHFeedUser user) {
        if (user != null) {
            eventBus.post(new FollowerHolder(user));
        }
    }

    @Override
    public void onPhotoSelected(final Uri photoUri) {
        // The file is converted before loading is shown, and the upload result goes to
        // UserFeedSimpleCallback, the same as for a taken photo.
        File photoFile = LocationProvider.toFile(photoUri);
        onShowLoading();
        apiService.updateCurrentUserImage(photoFile, new UserFeedSimpleCallback(this));
    }

    @Override
    public void onPhotoTaken(final Uri photoUri) {
        File photoFile = LocationProvider.toFile(photoUri);
        onShowLoading();
        apiService.updateCurrentUserImage(photoFile, new UserFeedSimpleCallback(this));
    }

    @Override
    public void deleteUserImage() {
        // Deleting the image is only sent for the user's own profile; otherwise the call does
        // nothing.
        if (isCurrentUser()) {
            onShowLoading();
            EasyhuntRepository apiService = this.apiService;
            UserFeedSimpleCallback callback = new UserFeedSimpleCallback(this);
            apiService.api.deleteCurrentUserImage(apiService.createCallback(callback));
        }
    }

    @Override
    public void onPrivacyPolicy() {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).onPrivacyPolicy();
        }
    }

    @Override
    public void onTermsOfUse() {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).onTermsOfUse();
        }
    }

    @Override
    public void onChangeLanguage() {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).onChangeLanguage();
        }
    }

    @Override
    public void onSupport() {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).onSupport();
        }
    }

    @Override
    public void onLogout() {
        eventBus.post(new LogoutRequestEvent());
    }


    @Override
    public void deleteUser() {
        // Deletes the account identified by the stored feed profile id, not feedUser's id, and
        // only when viewing one's own profile.
        if (isCurrentUser()) {
            onShowLoading();
            EasyhuntRepository apiService = this.apiService;
            long feedProfileId = Prefs.getFeedProfileId();
            UserFeedErrorCallback callback = new UserFeedErrorCallback(this);
            apiService.api.deleteCurrentUser(feedProfileId, apiService.createCallback(callback));
        }
    }

    @Override
    public boolean isViewAttached() {
        return view instanceof UserFeedErrorView;
    }

    @Override
    public long getCurrentUserId() {
        // With no feedUser this returns -2L, and that value is passed to the feed requests.
        return feedUser != null ? feedUser.getId() : -2L;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();

        if (loadCallback != null) {
            // Stops a pending profile load from changing the feed after resources are released.
            loadCallback.cancel();
        }
    }

    @Override
    public void fetchMoreFeed(long lastFeedEntryId, EasyhuntRepository.ResultCallback<List<FeedEntry>> loadCallback) {
        // Pages further from the last entry id; fetchFeed passes -1L instead to start from the
        // newest.
        apiService.fetchLatestFeeds(getCurrentUserId(), lastFeedEntryId, loadCallback);
    }

    @Override
    public FeedState buildFeedState() {
        FeedState state = super.buildFeedState();
        // Wraps the base state so the view gets the profile user together with the entries.
        state = new FeedUserData(state);
        ((FeedUserData) state).user = feedUser;
        return state;
    }

    @Override
    public void fetchFeed(EasyhuntRepository.ResultCallback<List<FeedEntry>> loadCallback) {
        apiService.fetchLatestFeeds(getCurrentUserId(), -1L, loadCallback);
    }

    @Override
    public void onNetworkChanged(boolean networkEnabled) {
        if (view instanceof UserFeedErrorView) {
            // When logged in with no entries yet, the whole profile and feed are reloaded from the
            // start instead of using the base handling.
            boolean shouldReload = isLoggedIn() && CollectionUtils.isEmpty(entries);
            if (shouldReload) {
                reloadUser(true, true);
            } else {
                super.onNetworkChanged(networkEnabled);
            }
        }
    }

    @Override
    public void onDescriptionSaved(String description) {
        EHFeedUser.UpdateHunterDescriptionRequest request = new EHFeedUser.UpdateHunterDescriptionRequest(description);

        onShowLoading();
        EasyhuntRepository apiService = this.apiService;
        EasyhuntRepository.CancelableCallback callback = new EasyhuntRepository.CancelableCallback() {
            @Override
            public void onError(EHAPIError error) {
                showApiError(error, false);
            }

            @Override
            public void onSuccess(Object value) {
                Response response = (Response) value;
                // On success the presenter leaves edit mode and reloads the profile without
                // reloading the feed, so the new description is shown; errors leave edit mode on.
                editingDescription = false;
                reloadUser(false, false);
            }
        };
        apiService.api.updateCurrentUserDescription(request, apiService.createCallback(callback));
    }


    public void refreshView() {
        if (view instanceof UserFeedErrorView) {
            // Builds from the current feedUser and entries without any network request.
            FeedState state = buildFeedState();
            ((FeedView) view).onFeedData(state);
        }
    }

    @Override
    public void onEventMainThread(ProfileEvent event) {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).refreshProfile();
        }
    }

    @Override
    public void onEventMainThread(EventUtils event) {
        if (view instanceof UserFeedErrorView) {
            ((UserFeedErrorView) view).refreshUserInfo();
            ((UserFeedErrorView) view).refreshDescription();
        }
    }

    @Override
    public void onEventMainThread(CurrentFeedProfileHolder currentFeedProfileHolder) {
        if (isCurrentUser()) {
            // Only the user's own profile takes the pushed current profile and re-renders.
            feedUser = currentFeedProfileHolder.currentFeedProfile;
            refreshView();
        }
    }

    @Override
    public void onEventMainThread(FeedProfileHolder feedProfileHolder) {
        // Another user's profile is replaced only when the event is for the same id, and the feed
        // is then reloaded without starting over.
        if (!isCurrentUser() && feedUser != null && feedUser.getId().equals(feedProfileHolder.feedProfile.getId())) {
            feedUser = feedProfileHolder.feedProfile;
            loadFeed(false);
        }
    }

    @Override
    public void onEventMainThread(MessageCounters.CountersChangedEvent event) {
        if (isCurrentUser()) {
            refreshView();
        }
    }

    @Override
    public void onStart() {
        // Registers for the bus events handled above before the first refresh.
        registerToBus();
        if (isCurrentUser()) {
            refreshView();
        }
    }

    public void reloadUser(final boolean refreshFeedFromStart, final boolean refreshFeed) {
        if (loadCallback != null) {
            // Only the newest request may update the presenter, so an earlier one still running is
            // cancelled first.
            loadCallback.cancel();
        }

        loadCallback = new EasyhuntRepository.CancelableCallback() {

            @Override
            public void onError(EHAPIError error) {
                showApiError(error, false);
            }

            @Override
            public void onSuccess(Object result) {
                EHFeedUser feedUser = (EHFeedUser) result;
                // A null result keeps the previous feedUser but still continues to the feed step.
                if (feedUser != null) {
                    UserFeedPresenter.this.feedUser = feedUser;
                }
                // refreshFeedFromStart wins over refreshFeed; when both are false the feed is only
                // re-rendered, as after a description save.
                if (refreshFeedFromStart) {
                    loadFeed(true);
                } else if (refreshFeed) {
                    loadFeed(false);
                } else {
                    renderFeedAfterMore();
                }
            }
        };

        onShowLoading();

        boolean isCurrentUser = isCurrentUser();
        if (isCurrentUser) {
            // When not logged in, the profile is read from the local database and the callback
            // runs at once on this thread.
            if (isLoggedIn()) {
                apiService.fetchCurrentUserFeedProfile(loadCallback);
            } else {
                EHFeedUser feedUser = HuntingQueries.findCurrentFeedUser();
                loadCallback.onSuccess(feedUser);
            }
        } else {
            // This branch runs only when feedUser is not null, because a null feedUser makes
            // isCurrentUser true.
            apiService.fetchUserFeedProfile(feedUser.getId(), loadCallback);
        }
    }

    @Override
    public void onDestroy() {
        boolean refreshCurrentUserFeedFromStart = true;
        boolean updateServerFeed = true;
        // Does the same full reload as onCreate: the profile first, then the feed from the start.
        reloadUser(refreshCurrentUserFeedFromStart, updateServerFeed);
    }


    @Override
    public EHFeedUser getFeedUser() {
        return feedUser;
    }

    @Override
    public boolean isCurrentUser() {
        // True when there is no feedUser or its id equals the stored feed profile id.
        return feedUser == null || feedUser.getId().longValue() == Prefs.getFeedProfileId();
    }

    @Override
    public String getProfileDescription() {
        return profileDescription;
    }

    @Override
    public boolean isEditingDescription() {
        return editingDescription;
    }

    /**
     * The empty view stays hidden while the profile description is edited, so it does not cover
     * the editor in the profile header.
     */
    @Override
    public boolean hidesEmptyView() {
        return editingDescription;
    }

    /**
     * The profile is loaded first; its callback then loads the feed from the start.
     */
    @Override
    public void onCreate() {
        reloadUser(true, true);
    }

    @Override
    public void setEditingDescription(boolean editProfileDescriptionMode) {
        // Also controls hidesEmptyView, which returns this flag.
        this.editingDescription = editProfileDescriptionMode;
    }

    @Override
    public void setProfileDescription(String editedProfileDescription) {
        this.profileDescription = editedProfileDescription;
    }


}
