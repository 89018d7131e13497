/*
 * Stores a list of guest codes. Unless the request is canceled, it runs linkJoinedToGuestCodes and
 * then saveGuestCodes with the flag true. It then gives the callback every guest code in the
 * database, from findAllGuestCodes, rather than only the received ones.
 */
package api.callback;

import com.application.hunting.dao.EHGuestCode;

import app.hunting.query.HuntingQueries;

import java.util.List;

import retrofit.client.Response;

public final class GuestCodesCallback extends EasyhuntRepository.RequestCallback {
    public final EasyhuntRepository owner;

    @Override
    public final void success(Object obj, Response response) {
        List guestCodes = (List) obj;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            HuntingQueries.linkJoinedToGuestCodes(guestCodes);
            // An empty list still goes through both steps, and the callback still receives
            // whatever findAllGuestCodes returns.
            HuntingQueries.saveGuestCodes(guestCodes, true);
            EasyhuntRepository.ResultCallback<List<EHGuestCode>> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(HuntingQueries.findAllGuestCodes());
            }
        }
    }

    public GuestCodesCallback(final EasyhuntRepository owner, EasyhuntRepository.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
