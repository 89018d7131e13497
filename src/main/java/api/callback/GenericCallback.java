/*
 * Serves requests that need no local storage. On success, unless the request is canceled, it
 * passes the converted body, whatever its type, to the optional ResultCallback. On failure it
 * calls handleFailure with the flag chosen at construction.
 */
package api.callback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class GenericCallback implements Callback<Object> {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;
    /**
     * Forwarded unchanged to handleFailure, whereas the other callbacks here fix this flag to true
     * or false.
     */
    public final boolean useStandardErrorHandler;

    @Override
    public final void success(Object successResult, Response httpResponse) {
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            EasyhuntRepository.ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(successResult);
            }
        }
    }

    public GenericCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final boolean useStandardErrorHandler) {
        this.owner = owner;
        this.callback = resultCallback;
        this.useStandardErrorHandler = useStandardErrorHandler;
    }

    @Override
    public final void failure(RetrofitError error) {
        this.owner.handleFailure(this.callback, error, this.useStandardErrorHandler);
    }
}
