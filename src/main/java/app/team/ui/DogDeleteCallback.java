/*
 * Handles the answer to a dog delete request for a DogDetailsPresenter. On success it hides the
 * loading state and posts a DogIdKey with the presenter's dog id on the presenter's event bus. On
 * error it passes the API error to the presenter.
 */
package app.team.ui;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.members.DogDetailsPresenter;

import app.dao.keys.DogIdKey;
import api.callback.EasyhuntRepository;

public final class DogDeleteCallback extends EasyhuntRepository.CancelableCallback {
    public final DogDetailsPresenter presenter;

    public DogDeleteCallback(final DogDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object result) {
        this.presenter.hideLoading();
        presenter.eventBus.post(new DogIdKey(presenter.dog.getId()));
    }

    @Override
    public final void onError(final EHAPIError apiError) {
        this.presenter.showApiError(apiError, true);
    }
}
