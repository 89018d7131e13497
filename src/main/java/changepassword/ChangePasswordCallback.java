package changepassword;

import api.callback.EasyhuntRepository;

import com.application.hunting.login.change_password.ChangePasswordPresenter;
import com.application.hunting.network.error.EHAPIError;

import retrofit.client.Response;

/**
 * Result of one password change request: hides the loading state, then shows the success dialog
 * or the server's error message. Nothing reaches a view that was detached meanwhile.
 */
public final class ChangePasswordCallback extends EasyhuntRepository.CancelableCallback<Response> {
    public final ChangePasswordPresenter presenter;

    public ChangePasswordCallback(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response value) {
        if (presenter.pendingRequest == this) {
            presenter.pendingRequest = null;
        }
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.showPasswordChangedDialog();
        }
    }

    @Override
    public void onError(EHAPIError error) {
        if (presenter.pendingRequest == this) {
            presenter.pendingRequest = null;
        }
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.showErrorMessage(error.getErrorMessage());
        }
    }
}
