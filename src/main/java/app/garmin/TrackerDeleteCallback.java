/*
 * Handles a successful tracker deletion for the details presenter. It hides the loading indicator,
 * posts a tracker-deleted event for the tracker given at construction, and posts a global refresh;
 * the response itself is not read.
 */
package app.garmin;

import app.events2.EventPoster;
import app.mvp.BasePresenter;
import app.tracker.events.TrackerDeletedEvent;
import com.application.hunting.map.etrackers.GarminTrackerDetailsPresenter;
import com.application.hunting.network.model.etracks.ZalvoTor;

import retrofit.client.Response;

/**
 * Handler of requests to delete tracker.
 */
public final class TrackerDeleteCallback extends BasePresenter<GarminTrackerView>.ErrorHandlingCallback<Response> {
    public final GarminTrackerDetailsPresenter presenter;
    public final ZalvoTor tracker;

    public TrackerDeleteCallback(GarminTrackerDetailsPresenter presenter, ZalvoTor tracker) {
        // Binds this callback to presenter as its enclosing BasePresenter; the label names the
        // operation for the base error handling.
        presenter.super("Tracker deletion");
        this.presenter = presenter;
        this.tracker = tracker;
    }

    @Override
    public void onSuccess(final Response response) {
        presenter.hideLoading();
        presenter.eventBus.post(new TrackerDeletedEvent(tracker));
        EventPoster.postRefreshEvent();
    }
}
