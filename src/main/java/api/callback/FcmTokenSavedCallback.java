package api.callback;

import app.prefs.Prefs;
import app.prefs.PrefsWriter;

import retrofit.client.Response;

/**
 * Records in preferences that the FCM token was saved on the server.
 */
public final class FcmTokenSavedCallback extends ApiClient.RequestCallback {
    public final ApiClient owner;

    @Override
    public final void success(Object successResult, Response httpResponse) {
        Response result = (Response) successResult;
        if (!ApiClient.isCanceled(this.owner, this.callback)) {
            // Set only on a success that was not canceled. A failure or cancel leaves the flag as
            // it was.
            PrefsWriter.putBoolean(Prefs.preferences, "fcmTokenSavedPref", true);
            ApiClient.ResultCallback<Response> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    public FcmTokenSavedCallback(final ApiClient owner, ApiClient.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
