/*
 * Result callback that ignores every outcome: success, error and the disposable are all dropped,
 * and it never reports itself cancelled.
 */
package app.helpers;

import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import retrofit.client.Response;

public final class NoOpResponseCallback implements EasyhuntRepository.ResultCallback<Response> {
    @Override
    public void setDisposable(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void onSuccess(Response object) {
    }

    @Override
    public void onError(EHAPIError error) {
    }
}
