/*
 * Drives the dog details screen and changes a dog's owner. showDog builds an icon, a title and a
 * list of fields from the dog and sends them to the attached view; onDestroy registers on the
 * event bus and shows the dog. A user id event sends a set-owner request with a
 * DogOwnerUpdateCallback, while network changes and taps on the owner row are passed on to the
 * view or the bus. releaseResources cancels both pending callbacks.
 */
package com.application.hunting.team.members;

import androidx.fragment.app.FragmentActivity;

import api.callback.EasyhuntRepository;
import api.SetOwnerRequest;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.common.core.ui.FieldData;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHUser;

import app.hunting.query.HuntingQueries;

import app.ui.common.DetailsView;
import app.ui.common.IconTitleDetailsData;

import events.OwnerFieldClickedKey;
import events.OwnerUpdateStartedKey;
import app.dao.keys.UserIdKey;

import icons.IconData;

import java.util.ArrayList;
import java.util.List;

import app.model.OwnedItemRef;

import app.team.ui.DogDeleteCallback;
import app.team.ui.DogDetailsView;
import app.team.ui.DogEventListener;
import app.team.ui.DogOwnerUpdateCallback;

public class DogDetailsPresenter extends LcaPresenterBase<DetailsView> implements DogEventListener {
    public FragmentActivity activity;
    public EHDog dog;

    /**
     * Id of the owner row in the field list, compared by setSelectedIndex; it stays -1 until
     * showDog adds that row.
     */
    public int selectedFieldId = -1;

    public DogDeleteCallback ownerRequest;
    public DogOwnerUpdateCallback ownerCallback;

    public DogDetailsPresenter(EHDog dog, FragmentActivity activity) {
        this.dog = dog;
        this.activity = activity;
    }

    public final void showDog() {
        IconTitleDetailsData data;
        if (dog != null) {
            IconData imageRequest = new IconData(dog.getImageUrl());
            dog.getThumbnailUrl();
            imageRequest.placeholderResId = R.drawable.dog;
            imageRequest.fallbackResId = R.drawable.dog;

            String title = dog.getName();
            EHDog d = dog;
            List<FieldData<String>> dataList = new ArrayList<>();
            // Field ids run from 0 in display order; in a FeedActivity that gives breed 0, owner 1
            // (so selectedFieldId is 1), gender 2, age 3, info 4, and elsewhere the owner row is
            // skipped and info gets 3.
            int i = 0;
            dataList.add(new FieldData(i++, R.string.dog_breed, d.getBreed()));
            if (activity instanceof FeedActivity) {
                selectedFieldId = i;
                // Without an owner the row shows the not-selected text with the LINK type; with
                // one it shows the owner's name with no type.
                String title_ = d.hasOwner() ? d.getDogOwnerName() : context.getString(R.string.text_not_selected);
                FieldData.FieldType type_ = d.hasOwner() ? null : FieldData.FieldType.LINK;
                dataList.add(new FieldData(i++, R.string.dog_owner, title_, type_, !d.hasOwner()));
            }
            dataList.add(new FieldData(i++, R.string.dog_gender, d.getGenderString()));
            dataList.add(new FieldData(i++, R.string.dog_age, d.getAgeString()));
            dataList.add(new FieldData(i, R.string.dog_info, d.getMisc()));

            data = new IconTitleDetailsData(imageRequest, title, dataList, null);

        } else {
            // A null dog still sends empty details data to the view.
            data = new IconTitleDetailsData();
        }
        if (isViewAttached()) {
            view.showDetails(data);
        }
    }

    @Override
    public final void onNetworkChanged(boolean isConnected) {
        if (isViewAttached() && view instanceof DogDetailsView) {
            ((DogDetailsView) view).showOwner();
        }
    }

    @Override
    public void onEventMainThread(UserIdKey event) {
        // The user is dereferenced below, so the event's id must match a locally stored user.
        EHUser user = HuntingQueries.findUserById(event.itemId);

        // Cancelling the earlier owner callback means only the latest owner change reports back;
        // OwnerUpdateStartedKey is posted before the request is sent.
        if (ownerCallback != null) ownerCallback.cancel();
        eventBus.post(new OwnerUpdateStartedKey());
        ownerCallback = new DogOwnerUpdateCallback(this, user);
        onShowLoading();

        EasyhuntRepository repository = apiService;
        Long dogId = dog.getId();
        Long userId = user.getId();
        String fullName = user.getFullName();
        SetOwnerRequest request = new SetOwnerRequest(repository, ownerCallback, dogId, fullName, userId);
        repository.api.setOwnerToDog(new OwnedItemRef(dogId, userId), request);
    }

    @Override
    public final void setSelectedIndex(int index) {
        // Only a tap on the owner row posts OwnerFieldClickedKey, and only while the view is a
        // DogDetailsView.
        if (index == selectedFieldId) {
            if (view instanceof DogDetailsView) {
                eventBus.post(new OwnerFieldClickedKey());
            }
        }
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        if (ownerRequest != null) ownerRequest.cancel();
        if (ownerCallback != null) ownerCallback.cancel();
    }

    /**
     * Loading is hidden and the bus unregistered before the view is dropped, so later events do
     * not reach a detached view.
     */
    @Override
    public final void detachView() {
        hideLoading();
        unregisterFromBus();
        view = null;
    }

    @Override
    public final void onDestroy() {
        registerToBus();
        showDog();
    }

    @Override
    public final int getSelectedIndex() {
        return R.string.dog_dialog_title;
    }

    @Override
    public final void onAttach() {
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }
}
