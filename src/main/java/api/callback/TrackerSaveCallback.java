/*
 * Writes the tracker returned by the server to the local database, then passes that same object to
 * the optional callback. Failures go to handleFailure with true.
 */
package api.callback;

import app.hunting.query.HuntingQueries;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHTracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TrackerSaveCallback implements Callback<EHTracker> {
    public final EasyhuntRepository service;
    public final EasyhuntRepository.ResultCallback<EHTracker> callback;

    public TrackerSaveCallback(final EasyhuntRepository service, final EasyhuntRepository.ResultCallback<EHTracker> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void success(EHTracker result, Response r) {
        // insertOrReplace inserts a new row or replaces the row with the same key, so both new and
        // edited trackers end up stored.
        final DaoSession daoSession = HuntingQueries.openWritableSession();

        // insert or update
        daoSession.getEHTrackerDao().insertOrReplace(result);

        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        service.handleFailure(callback, error, true);
    }
}
