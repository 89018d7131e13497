/*
 * Delivers a loaded EHFeedUser to EditCurrentUserPresenter. On success it hides loading and shows
 * the user only when a view is attached and notifyOnSuccess is true; errors go to showApiError
 * with false.
 */
package app.ui.common;

import api.callback.EasyhuntRepository;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.ui.EditCurrentUserPresenter;

public final class FeedUserLoadCallback extends EasyhuntRepository.CancelableCallback {
    public final EditCurrentUserPresenter presenter;
    public final Boolean notifyOnSuccess;

    public FeedUserLoadCallback(EditCurrentUserPresenter presenter) {
        this.presenter = presenter;
        // Set to TRUE here and final, so only the view check decides whether the user is shown.
        this.notifyOnSuccess = Boolean.TRUE;
    }

    @Override
    public void onSuccess(Object result) {
        final EHFeedUser user = (EHFeedUser) result;
        presenter.hideLoading();
        if (presenter.isViewAttached() && notifyOnSuccess) {
            presenter.view.showUpdatedUser(user);
        }
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }
}
