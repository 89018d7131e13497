/*
 * Runs after the server accepts a device disable request. It marks the local tracker with this
 * device id as turned off, saves it, then tells the optional callback; failures go to the
 * repository's handleFailure.
 */
package api.callback;

import app.hunting.query.HuntingQueries;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHTracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class DeviceDisableCallback implements Callback<Response> {
    public final EasyhuntRepository service;
    public final String deviceId;
    public final EasyhuntRepository.ResultCallback<Response> callback;

    public DeviceDisableCallback(EasyhuntRepository service, final String deviceId, final EasyhuntRepository.ResultCallback<Response> callback) {
        this.service = service;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public void success(Response response, Response r) {
        final boolean isOn = false;
        final String deviceId = this.deviceId;

        // A missing local tracker is not treated as an error: the update is skipped and the
        // callback is still told of success.
        EHTracker trackerV2 = HuntingQueries.findTrackerByDeviceId(deviceId);
        if (trackerV2 != null) {
            trackerV2.setIsTurnedOn(isOn);

            // The changed tracker is written back through a writable session's DAO, so the
            // turned-off state is kept in the database and not only on this object.
            final DaoSession session = HuntingQueries.openWritableSession();
            session.getEHTrackerDao().update(trackerV2);
        }

        EasyhuntRepository.ResultCallback cb = callback;
        if (cb != null) {
            cb.onSuccess(response);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        service.handleFailure(callback, error, true);
    }
}
