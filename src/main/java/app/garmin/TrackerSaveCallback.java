/*
 * On a successful save, hides the presenter's loading indicator, then posts a tracker-saved event
 * and a global refresh, in that order.
 */
package app.garmin;

import app.events2.EventPoster;
import app.mvp.BasePresenter;
import app.tracker.events.TrackerSavedEvent;
import com.application.hunting.map.etrackers.GarminTrackerDetailsPresenter;
import com.application.hunting.network.model.etracks.ZalvoTor;

/**
 * Handler of requests to save tracker.
 */
public final class TrackerSaveCallback extends BasePresenter<GarminTrackerView>.ErrorHandlingCallback<ZalvoTor> {
    public final GarminTrackerDetailsPresenter presenter;

    public TrackerSaveCallback(GarminTrackerDetailsPresenter presenter) {
        presenter.super("Tracker saving");
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final ZalvoTor tracker) {
        presenter.hideLoading();
        // The event carries the tracker object returned in the response.
        presenter.eventBus.post(new TrackerSavedEvent(tracker));
        EventPoster.postRefreshEvent();
    }
}
