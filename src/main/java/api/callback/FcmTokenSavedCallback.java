/*
 * Records that the token reached the server. Unless the request is canceled, it sets the boolean
 * preference fcmTokenSavedPref to true and then gives the Response to the optional callback.
 * Failure handling is inherited from RequestCallback.
 */
package api.callback;

import app.prefs.Prefs;
import app.prefs.PrefsWriter;

import retrofit.client.Response;

public final class FcmTokenSavedCallback extends EasyhuntRepository.RequestCallback {
    public final EasyhuntRepository owner;

    @Override
    public final void success(Object successResult, Response httpResponse) {
        Response result = (Response) successResult;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            PrefsWriter.putBoolean2(Prefs.preferences, "fcmTokenSavedPref", true);
            EasyhuntRepository.ResultCallback<Response> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    public FcmTokenSavedCallback(final EasyhuntRepository owner, EasyhuntRepository.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
