/*
 * Result callback that discards successes and errors, keeps no disposable and never reports
 * cancellation.
 */
package app.helpers;

import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import retrofit.client.Response;

public final class SilentResponseCallback implements EasyhuntRepository.ResultCallback<Response> {

    @Override
    public void onSuccess(Response object) {
    }

    @Override
    public void onError(EHAPIError error) {
    }

    @Override
    public void setDisposable(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public boolean isCanceled() {
        return false;
    }
}
