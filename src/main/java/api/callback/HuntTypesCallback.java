/*
 * Saves the fetched hunt types in one database transaction through InsertHuntTypes, then signals
 * success to the callback kept in the shared CallbackHolder. Failures go to that holder's
 * repository together with its callback.
 */
package api.callback;

import app.hunting.query.HuntingQueries;
import app.hunting.query.InsertHuntTypes;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHHuntType;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class HuntTypesCallback implements Callback<List<EHHuntType>> {
    public final EasyhuntRepository.CallbackHolder parent;

    public HuntTypesCallback(final EasyhuntRepository.CallbackHolder parent) {
        this.parent = parent;
    }

    @Override
    public void success(List<EHHuntType> huntTypes, Response r) {
        final DaoSession session = HuntingQueries.openWritableSession();
        session.runInTx(new InsertHuntTypes(session, huntTypes));

        EasyhuntRepository.ResultCallback cb = parent.callback;
        if (cb != null) {
            // The callback receives the raw Response, not the list of hunt types.
            cb.onSuccess(r);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        parent.service.handleFailure(parent.callback, error, true);
    }
}
