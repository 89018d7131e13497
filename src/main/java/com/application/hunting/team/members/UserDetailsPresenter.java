/*
 * Presenter that shows one user's feed profile in a DetailsView. onDestroy starts a fetch through
 * apiService, and when the profile is the logged-in user's, profile events on the bus replace the
 * stored user. Each change rebuilds the field list in updateUserDetails and pushes it only while a
 * view is attached. That rebuild records the email and phone field ids, which setSelectedIndex
 * uses to route a tap to an email event or to the phone menu. A pending load is cancelled on
 * releaseResources and before each new fetch.
 */
package com.application.hunting.team.members;

import api.callback.EasyhuntRepository;

import app.events2.AddressEvent;
import app.feed.holder.CurrentFeedProfileHolder;
import app.feed.holder.FeedProfileHolder;
import icons.IconData;
import app.model.UserProfile;
import app.prefs.Prefs;
import app.team.ui.TeamEventListener;
import app.team.ui.UserDetailsLoadCallback;
import app.team.ui.UserDetailsView;
import app.ui.common.DetailsView;
import app.ui.common.IconTitleDetailsData;

import com.application.hunting.R;
import com.application.hunting.common.core.ui.FieldData;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHFeedUser;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsPresenter extends LcaPresenterBase<DetailsView> implements TeamEventListener {
    /**
     * True only when a logged-in user exists with a non-null id equal to userId. It turns off the
     * link styling of the contact fields and lets profile events through.
     */
    public final boolean isCurrentUser;
    /**
     * These stay -1 until the first update with a user, so none of the field ids 0 to 5 matches
     * them before then.
     */
    public int emailFieldId = -1;
    public int mobileFieldId = -1;
    public EHFeedUser user;
    public final Long userId;
    public UserDetailsLoadCallback userSubscription;

    public UserDetailsPresenter(Long userId) {
        this.userId = userId;
        UserProfile user = Prefs.getLoggedUser();
        // Example: logged-in id 7 and userId 7 give true; no logged-in user, a null id or id 8
        // give false.
        this.isCurrentUser = (user == null || user.getId() == null || !user.getId().equals(userId)) ? false : true;
    }

    public final void updateUserDetails() {
        IconTitleDetailsData userDetails;
        EHFeedUser feedUser = this.user;
        if (feedUser != null) {
            String description = feedUser.getHunterDescription();
            FieldData descriptionField = new FieldData<>(0, R.string.about_user, description);
            EHFeedUser profileUser = this.user;
            String profileImageUrl = profileUser.getProfileImageUrl();
            profileUser.getProfileThumbnailUrl();
            IconData imageSource = new IconData(profileImageUrl);
            imageSource.placeholderResId = R.drawable.avatar_icon;
            imageSource.fallbackResId = R.drawable.avatar_icon;
            String fullName = this.user.fullName();
            EHFeedUser hnUser = this.user;
            List<FieldData<String>> list = new ArrayList<>();
            this.emailFieldId = 0;
            String mail = hnUser.getEmail();
            int emailLabel = R.string.email;
            // For other users the email is a LINK field and the last argument is true; for the own
            // profile both are switched off, and the phone field below follows the same rule.
            FieldData.FieldType fieldType = this.isCurrentUser ? null : FieldData.FieldType.LINK;
            list.add(new FieldData<>(this.emailFieldId, emailLabel, mail, fieldType, !this.isCurrentUser));
            this.mobileFieldId = 1;
            String mobileNumber = hnUser.getMobile();
            int phoneLabel = R.string.text_phone;
            FieldData.FieldType fieldType2 = this.isCurrentUser ? null : FieldData.FieldType.COLOR_TEXT;
            list.add(new FieldData<>(this.mobileFieldId, phoneLabel, mobileNumber, fieldType2, !this.isCurrentUser));
            // Address parts take ids 2 to 5 in display order, after email 0 and phone 1.
            String time = hnUser.getAddress() != null ? hnUser.getAddress() : null;
            list.add(new FieldData<>(2, R.string.text_address, time));
            String time2 = hnUser.getZip() != null ? hnUser.getZip() : null;
            list.add(new FieldData<>(3, R.string.text_postalcode, time2));
            String time3 = hnUser.getCity() != null ? hnUser.getCity() : null;
            list.add(new FieldData<>(4, R.string.text_city, time3));
            String country = hnUser.getCountry() != null ? hnUser.getCountry() : null;
            list.add(new FieldData<>(5, R.string.text_country, country));
            userDetails = new IconTitleDetailsData(imageSource, fullName, list, descriptionField);
        } else {
            // Without a user an empty details object is still built, so the view still gets a
            // showDetails call.
            userDetails = new IconTitleDetailsData();
        }
        if (isViewAttached()) {
            ((DetailsView) this.view).showDetails(userDetails);
        }
    }

    @Override
    public final void onNetworkChanged(boolean isOnline) {
        // Only views that also implement UserDetailsView get the edit highlight; other
        // DetailsViews ignore network changes.
        if (isViewAttached() && (this.view instanceof UserDetailsView)) {
            ((UserDetailsView) this.view).highlightEditAction();
        }
    }

    @Override
    public final void setSelectedIndex(int indexOfSelectedField) {
        int i = this.emailFieldId;
        if (indexOfSelectedField == i) {
            // Tapping the email field posts the shown user's email as an AddressEvent on the
            // presenter's bus.
            this.eventBus.post(new AddressEvent(this.user.getEmail()));
        } else if (indexOfSelectedField == this.mobileFieldId && (this.view instanceof UserDetailsView)) {
            ((UserDetailsView) this.view).showPhoneMenu();
        }
    }

    @Override
    public final void onDestroy() {
        // Subscribes to the bus, cancels any earlier load so one callback stays active, then shows
        // loading and requests the profile for userId.
        registerToBus();
        EasyhuntRepository.CancelableCallback simpleCallback = this.userSubscription;
        if (simpleCallback != null) {
            simpleCallback.cancel();
        }
        this.userSubscription = new UserDetailsLoadCallback(this);
        onShowLoading();
        this.apiService.fetchUserFeedProfile(this.userId, this.userSubscription);
    }

    @Override
    public void onEventMainThread(CurrentFeedProfileHolder currentFeedProfileHolder) {
        // The event is applied only when showing the logged-in user; for anyone else it is dropped
        // and the view keeps its data.
        if (this.isCurrentUser) {
            this.user = currentFeedProfileHolder.currentFeedProfile;
            updateUserDetails();
        }
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        // Cancels the pending profile load, if any, after the base class has released its
        // resources.
        EasyhuntRepository.CancelableCallback simpleCallback = this.userSubscription;
        if (simpleCallback != null) {
            simpleCallback.cancel();
        }
    }

    @Override
    public final void detachView() {
        // Hides the loader and leaves the bus before dropping the view; later updates rely on
        // isViewAttached to skip the view.
        hideLoading();
        unregisterFromBus();
        this.view = null;
    }

    @Override
    public void onEventMainThread(FeedProfileHolder feedProfileHolder) {
        if (this.isCurrentUser) {
            this.user = feedProfileHolder.feedProfile;
            updateUserDetails();
        }
    }

    @Override
    public final int getSelectedIndex() {
        return R.string.text_user_info;
    }

    @Override
    public final void onAttach() {
        // onAttach and onDetach map directly to starting and stopping the presenter lifecycle.
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }
}
