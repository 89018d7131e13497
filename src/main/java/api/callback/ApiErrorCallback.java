/*
 * Forwards a Retrofit result to an optional ResultCallback. On failure, an EHAPIError cause also
 * reaches the callback's onError. The error is published through the owner's postError in every
 * case, whether or not a callback was given.
 */
package api.callback;

import com.application.hunting.network.error.EHAPIError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ApiErrorCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;

    @Override
    public final void failure(RetrofitError error) {
        error.getMessage();
        // Causes of any other type skip onError and are only published through postError.
        if (error.getCause() instanceof EHAPIError && this.callback != null) {
            this.callback.onError((EHAPIError) error.getCause());
        }
        this.owner.postError(error);
    }

    @Override
    public final void success(Object obj, Response response) {
        Response successResponse = (Response) obj;
        EasyhuntRepository.ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(successResponse);
        }
    }

    public ApiErrorCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback) {
        this.owner = owner;
        this.callback = resultCallback;
    }
}
