/*
 * Handles the periodic tracker fetch. On success it restarts the refetch timer and saves the
 * trackers in one transaction through TrackersSaver. It then posts the resulting TrackersResult on
 * the event bus; a save error is logged and reported as a TrackersFetchFailedEvent instead. On
 * failure the timer is only canceled, a failure event is posted, and the error goes to postError.
 * The callback field is always null as constructed.
 */
package api.callback;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.timers.TimerManager;

import app.hunting.query.HuntingQueries;
import app.hunting.query.TrackersSaver;

import teamevents.TrackersFetchFailedEvent;
import deviceresults.TrackersResult;

import java.util.List;

import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TrackersSyncCallback implements Callback<List<EHTracker>> {
    public final EasyhuntRepository service;

    public final EasyhuntRepository.ResultCallback<List<EHTracker>> callback;

    public TrackersSyncCallback(EasyhuntRepository service) {
        this.service = service;
        callback = null;
    }

    @Override
    public void success(List<EHTracker> trackers, Response response) {
        response.getStatus();

        trackers.size();

        // The timer is restarted before saving, so it keeps running even if saving fails.
        TimerManager.refetchETracksTimer.cancel();
        TimerManager.refetchETracksTimer.start();

        final DaoSession session = HuntingQueries.openWritableSession();
        try {
            // callInTx returns the TrackersSaver result. An exception from the saver leaves the
            // transaction uncommitted and is caught below, which also skips the callback.
            TrackersResult result = session.callInTx(new TrackersSaver(session, trackers));

            EasyhuntApp.eventBus.post(result);
        } catch (Exception exception) {
            Log.e("TrackersSyncCallback", "Saving synced trackers failed", exception);
            EasyhuntApp.eventBus.post(new TrackersFetchFailedEvent());
            return;
        }

        if (callback != null) {
            callback.onSuccess(trackers);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        error.toString();

        // The timer is canceled and not restarted, so after a failed fetch this class schedules no
        // further refetch.
        TimerManager.refetchETracksTimer.cancel();

        // signal what happened
        EasyhuntApp.eventBus.post(new TrackersFetchFailedEvent());

        if (callback != null && error.getCause() instanceof EHAPIError) {
            callback.onError((EHAPIError) error.getCause());
        }

        service.postError(error);
    }
}
