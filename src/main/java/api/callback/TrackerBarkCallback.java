/*
 * Stores a tracker's bark indicator locally after the server accepts the change. On success,
 * unless the request is canceled, it finds the EHTracker by deviceId, sets barkIndicator on it,
 * writes it back through a writable session and then passes the Response to the optional callback.
 * Failure goes to handleFailure with the flag false. The flow matches DogTrackColorCallback,
 * except that the lookup uses HuntingQueries.findTrackerByDeviceId.
 */
package api.callback;

import com.application.hunting.dao.EHTracker;

import app.hunting.query.HuntingQueries;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TrackerBarkCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;
    public final String deviceId;
    public final String barkIndicator;

    @Override
    public final void success(Object successResult, Response httpResponse) {
        Response result = (Response) successResult;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            String deviceId = this.deviceId;
            String barkIndicator = this.barkIndicator;
            EHTracker tracker = HuntingQueries.findTrackerByDeviceId(deviceId);
            // When no tracker has this device id, nothing is written, but the callback still
            // receives onSuccess.
            if (tracker != null) {
                tracker.setBarkIndicator(barkIndicator);
                HuntingQueries.openWritableSession().getEHTrackerDao().update(tracker);
            }
            EasyhuntRepository.ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    public TrackerBarkCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final String deviceId, final String barkIndicator) {
        this.owner = owner;
        this.callback = resultCallback;
        this.deviceId = deviceId;
        this.barkIndicator = barkIndicator;
    }

    @Override
    public final void failure(RetrofitError error) {
        this.owner.handleFailure(this.callback, error, false);
    }
}
