/*
 * Handles the email-change response for EditCurrentUserPresenter. On success, which must carry a
 * Retrofit Response or the cast throws, it hides loading and tells the view the email changed only
 * if a view is attached. Errors go to showApiError with false.
 */
package app.ui.common;

import api.callback.EasyhuntRepository;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.ui.EditCurrentUserPresenter;

import retrofit.client.Response;

public final class EmailUpdateCallback extends EasyhuntRepository.CancelableCallback {

    public final EditCurrentUserPresenter presenter;

    public EmailUpdateCallback(EditCurrentUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        final Response response = (Response) result;
        presenter.hideLoading();
        if (presenter.isViewAttached()) {
            presenter.view.showEmailChanged();
        }
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }

}
