/*
 * On a successful update, hides the presenter's loading indicator, then posts a tracker-updated
 * event and a global refresh, in that order.
 */
package app.garmin;

import app.events2.EventPoster;
import app.mvp.BasePresenter;
import app.tracker.events.TrackerUpdatedEvent;
import com.application.hunting.map.etrackers.GarminTrackerDetailsPresenter;
import com.application.hunting.network.model.etracks.ZalvoTor;

/**
 * Handler of requests to update tracker.
 */
public final class TrackerUpdateCallback extends BasePresenter<GarminTrackerView>.ErrorHandlingCallback<ZalvoTor> {
    public final GarminTrackerDetailsPresenter presenter;

    public TrackerUpdateCallback(GarminTrackerDetailsPresenter presenter) {
        presenter.super("Tracker updating");
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final ZalvoTor tracker) {
        presenter.hideLoading();
        // The event carries the tracker object returned in the response.
        presenter.eventBus.post(new TrackerUpdatedEvent(tracker));
        EventPoster.postRefreshEvent();
    }
}
