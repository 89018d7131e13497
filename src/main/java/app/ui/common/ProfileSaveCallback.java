/*
 * After the profile save succeeds it asks EditCurrentUserPresenter to load the user again and
 * passes errors to showApiError with true. The success result must be a Retrofit Response or the
 * cast throws.
 */
package app.ui.common;

import api.callback.EasyhuntRepository;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.ui.EditCurrentUserPresenter;

import retrofit.client.Response;

public final class ProfileSaveCallback extends EasyhuntRepository.CancelableCallback {

    public final EditCurrentUserPresenter presenter;

    public ProfileSaveCallback(EditCurrentUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        final Response response = (Response) result;
        presenter.loadUser();
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.showApiError(error, true);
    }

}
