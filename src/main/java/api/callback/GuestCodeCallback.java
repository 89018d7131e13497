/*
 * Saves one guest code from the server and returns the stored copy. Unless the request is
 * canceled, it runs linkJoinedToGuestCodes and then saveGuestCodes with the flag false on a
 * one-element list. The list version, GuestCodesCallback, passes true. Finally it reads the code
 * back by id, so the callback gets the database row rather than the received object.
 */
package api.callback;

import com.application.hunting.dao.EHGuestCode;

import app.hunting.query.HuntingQueries;

import java.util.Collections;

import retrofit.client.Response;

public final class GuestCodeCallback extends EasyhuntRepository.RequestCallback {
    public final EasyhuntRepository owner;

    @Override
    public final void success(Object obj, Response response) {
        EHGuestCode guestCode = (EHGuestCode) obj;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            HuntingQueries.linkJoinedToGuestCodes(Collections.singletonList(guestCode));
            HuntingQueries.saveGuestCodes(Collections.singletonList(guestCode), false);
            EasyhuntRepository.ResultCallback<EHGuestCode> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(HuntingQueries.findGuestCodeById(guestCode.getId()));
            }
        }
    }

    public GuestCodeCallback(final EasyhuntRepository owner, EasyhuntRepository.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
