package api.callback;

import com.application.hunting.dao.EHGuestCode;

import app.hunting.query.HuntingQueries;

import java.util.List;

import retrofit.client.Response;

/**
 * Saves the fetched guest codes and answers with every stored guest code, not just the fetched
 * list.
 */
public final class GuestCodesCallback extends ApiClient.RequestCallback {
    public final ApiClient owner;

    @Override
    public final void success(Object obj, Response response) {
        List guestCodes = (List) obj;
        if (!ApiClient.isCanceled(this.owner, this.callback)) {
            // Linking runs before saving, as in GuestCodeCallback.
            HuntingQueries.linkJoinedToGuestCodes(guestCodes);
            HuntingQueries.saveGuestCodes(guestCodes, true);
            ApiClient.ResultCallback<List<EHGuestCode>> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(HuntingQueries.findAllGuestCodes());
            }
        }
    }

    public GuestCodesCallback(final ApiClient owner, ApiClient.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
