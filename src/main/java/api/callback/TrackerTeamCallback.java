package api.callback;

import com.application.hunting.network.model.etracks.ZalvoTor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Moves the locally stored tracker to the new team after the server accepts the change, unless the
 * request was canceled.
 */
public final class TrackerTeamCallback implements Callback {
    public final ApiClient owner;
    public final ApiClient.ResultCallback callback;
    public final Long trackerId;
    public final ZalvoTor.Team team;

    @Override
    public final void success(Object successResult, Response httpResponse) {
        Response result = (Response) successResult;
        if (!ApiClient.isCanceled(this.owner, this.callback)) {
            // Loads the tracker, changes its team and stores it again, blocking until done
            sd.i_2<ZalvoTor> trackerSingle = this.owner.getLocalStore().findById(this.trackerId);
            sd.p_2 scheduler = me.a_2.c;
            ZalvoTor tracker = (ZalvoTor) trackerSingle.e(scheduler).b();
            // Because of the blocking, the callback hears of success only after the stored team
            // has changed.
            tracker.updateTeam(this.team);
            sd.a_2 updateCompletable = this.owner.getLocalStore().update(tracker).f(scheduler);
            zd.c_2 observer = new zd.c_2<>();
            updateCompletable.d(observer);
            observer.a();
            ApiClient.ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    public TrackerTeamCallback(final ApiClient owner, final ApiClient.ResultCallback resultCallback,
            final Long trackerId, final ZalvoTor.Team team) {
        this.owner = owner;
        this.callback = resultCallback;
        this.trackerId = trackerId;
        this.team = team;
    }

    @Override
    public final void failure(RetrofitError error) {
        // false is passed as useStandardErrorHandler, as in the other tracker callbacks.
        this.owner.handleFailure(this.callback, error, false);
    }
}
