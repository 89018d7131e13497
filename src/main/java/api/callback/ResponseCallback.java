/*
 * On success, delivers the raw Response of a request to an optional result callback. Failures go
 * to the same callback only when they carry an EHAPIError.
 */
package api.callback;

import com.application.hunting.network.error.EHAPIError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ResponseCallback implements Callback<Response> {
    public final EasyhuntRepository service;
    public final EasyhuntRepository.ResultCallback<Response> callback;

    public ResponseCallback(final EasyhuntRepository service, final EasyhuntRepository.ResultCallback<Response> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void success(Response response, Response s) {
        // A null callback is allowed; success then has no effect.
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        String errorMsg = error.getMessage();

        // On this path the optional callback, when present, is told of an API error; every
        // failure is published.
        if (callback != null && error.getCause() instanceof EHAPIError) {
            callback.onError((EHAPIError) error.getCause());
        }

        service.postError(error);
    }
}
