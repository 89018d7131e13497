/*
 * Applies a dog owner change to a DogDetailsPresenter. On success, the presenter's dog takes the
 * chosen user's id and full name and is shown again, and the view shows the owner if it is
 * attached. A DogHolder with the updated dog is then posted on the presenter's event bus before
 * loading is hidden.
 */
package app.team.ui;

import com.application.hunting.dao.EHUser;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.members.DogDetailsPresenter;

import app.dao.keys.DogHolder;
import api.callback.EasyhuntRepository;

public final class DogOwnerUpdateCallback extends EasyhuntRepository.CancelableCallback {
    public final DogDetailsPresenter presenter;
    public final EHUser user;

    public DogOwnerUpdateCallback(final DogDetailsPresenter presenter, final EHUser user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public final void onSuccess(final Object result) {
        // The local dog is updated from the user given at construction; the result object is not
        // read.
        presenter.dog.setOwnerId(user.getId());
        presenter.dog.setOwnerName(user.getFullName());

        presenter.showDog();
        if (presenter.isViewAttached()) {
            ((DogDetailsView) presenter.view).showOwner();
        }

        presenter.eventBus.post(new DogHolder(presenter.dog));
        this.presenter.hideLoading();
    }

    @Override
    public final void onError(final EHAPIError apiError) {
        this.presenter.hideLoading();
        this.presenter.showApiError(apiError, true);
    }
}
