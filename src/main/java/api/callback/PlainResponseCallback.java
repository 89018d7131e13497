/*
 * Passes the raw Retrofit Response to an optional result callback. On failure that callback may
 * receive the EHAPIError cause, and the repository's postError is called for every failure.
 */
package api.callback;

import com.application.hunting.network.error.EHAPIError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class PlainResponseCallback implements Callback<Response> {
    public final EasyhuntRepository service;
    public final EasyhuntRepository.ResultCallback<Response> callback;

    public PlainResponseCallback(final EasyhuntRepository service, final EasyhuntRepository.ResultCallback<Response> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void success(Response response, Response s) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        String errorMsg = error.getMessage();

        // Only API errors go to the callback, when one is set.
        if (callback != null && error.getCause() instanceof EHAPIError) {
            callback.onError((EHAPIError) error.getCause());
        }

        // postError runs even when the callback has already received the error, so both are told
        // of API failures.
        service.postError(error);
    }
}
