/*
 * Applies a team change to a ZalvoTor tracker in the local store once the server confirms it. It
 * uses the owner's getTrackerDao, which returns reactive types. Both DAO calls are subscribed on
 * the io scheduler and then awaited, so success blocks its calling thread until the read and write
 * finish. Only then is the optional callback notified. Failures go to handleFailure with the flag
 * false.
 */
package api.callback;

import com.application.hunting.network.model.etracks.ZalvoTor;

import io.reactivex.schedulers.Schedulers;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TrackerTeamCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;
    public final Long trackerId;
    public final ZalvoTor.Team team;

    @Override
    public final void success(Object successResult, Response httpResponse) {
        Response result = (Response) successResult;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            // Loads the tracker, changes its team and stores it again, blocking until done
            ZalvoTor tracker = this.owner.getTrackerDao().getById(this.trackerId).subscribeOn(Schedulers.io()).blockingGet();
            tracker.updateTeam(this.team);
            // The insert replaces the stored row with the same key.
            this.owner.getTrackerDao().insert(tracker).subscribeOn(Schedulers.io()).blockingAwait();
            EasyhuntRepository.ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    public TrackerTeamCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final Long trackerId, final ZalvoTor.Team team) {
        this.owner = owner;
        this.callback = resultCallback;
        this.trackerId = trackerId;
        this.team = team;
    }

    @Override
    public final void failure(RetrofitError error) {
        this.owner.handleFailure(this.callback, error, false);
    }
}
