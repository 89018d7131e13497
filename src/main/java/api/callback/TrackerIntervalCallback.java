/*
 * Runs after the server accepts a new transmission interval for a device. It copies that interval
 * onto the matching local tracker and saves it, then reports success; failures go through
 * handleFailure. It follows the same steps as DeviceDisableCallback, with the interval in place of
 * the turned-on flag.
 */
package api.callback;

import app.hunting.query.HuntingQueries;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHTracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TrackerIntervalCallback implements Callback<Response> {
    public final EasyhuntRepository service;
    public final String deviceId;
    public final float interval;
    public final EasyhuntRepository.ResultCallback<Response> callback;

    public TrackerIntervalCallback(EasyhuntRepository service, final String deviceId, final float interval, final EasyhuntRepository.ResultCallback<Response> callback) {
        this.service = service;
        this.deviceId = deviceId;
        this.interval = interval;
        this.callback = callback;
    }

    @Override
    public void success(Response response, Response r) {
        // The stored values come from construction, not from the response; for example, an
        // interval of 30 given to the constructor is saved as 30 whatever the response body holds.
        final float interval = this.interval;
        final String deviceId = this.deviceId;

        EHTracker trackerV2 = HuntingQueries.findTrackerByDeviceId(deviceId);
        // Without a local tracker for this device nothing is stored, yet the callback is still
        // told of success.
        if (trackerV2 != null) {
            trackerV2.setTransmissionInterval(interval);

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
