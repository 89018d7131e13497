/*
 * Stores a loaded feed user on a UserDetailsPresenter. Success hides the loading state, sets the
 * presenter's user and asks it to update the shown details, while errors go to showApiError.
 */
package app.team.ui;

import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.members.UserDetailsPresenter;

import api.callback.EasyhuntRepository;

public final class UserDetailsLoadCallback extends EasyhuntRepository.CancelableCallback {
    public final UserDetailsPresenter presenter;

    public UserDetailsLoadCallback(final UserDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object feedUser) {
        EHFeedUser user = (EHFeedUser) feedUser;
        presenter.hideLoading();
        // updateUserDetails takes no argument, so the user is stored on the presenter first.
        presenter.user = user;
        presenter.updateUserDetails();
    }

    @Override
    public final void onError(final EHAPIError apiError) {
        presenter.showApiError(apiError, false);
    }
}
