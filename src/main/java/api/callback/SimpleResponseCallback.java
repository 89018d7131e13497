/*
 * The plain RequestCallback case. Unless the request is canceled, success passes the raw Response
 * to the optional callback, and failure goes to the owner's handleFailure with the flag true. The
 * other RequestCallback subclasses here add a local write before that same callback step.
 */
package api.callback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class SimpleResponseCallback extends EasyhuntRepository.RequestCallback {
    public final EasyhuntRepository owner;

    @Override
    public final void failure(RetrofitError error) {
        this.owner.handleFailure(this.callback, error, true);
    }

    @Override
    public final void success(Object successResult, Response httpResponse) {
        Response result = (Response) successResult;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            EasyhuntRepository.ResultCallback<Response> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    public SimpleResponseCallback(final EasyhuntRepository owner, EasyhuntRepository.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
