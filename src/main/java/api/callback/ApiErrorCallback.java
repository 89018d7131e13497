package api.callback;

import com.application.hunting.network.error.EHAPIError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Passes a request's result to a result callback, with no cancel check. Every failure is published
 * on the owner, whether or not the callback was told.
 */
public final class ApiErrorCallback implements Callback {
    public final ApiClient owner;
    public final ApiClient.ResultCallback callback;

    @Override
    public final void failure(RetrofitError error) {
        error.getMessage();
        // Only an EHAPIError cause reaches the callback. Any other failure is only published.
        if (error.getCause() instanceof EHAPIError) {
            this.callback.onError((EHAPIError) error.getCause());
        }
        this.owner.publishError(error);
    }

    @Override
    public final void success(Object obj, Response response) {
        Response successResponse = (Response) obj;
        ApiClient.ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(successResponse);
        }
    }

    public ApiErrorCallback(final ApiClient owner, final ApiClient.ResultCallback resultCallback) {
        this.owner = owner;
        this.callback = resultCallback;
    }
}
