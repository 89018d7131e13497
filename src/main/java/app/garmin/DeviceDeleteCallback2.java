/*
 * Completes a device deletion request for the tracker details presenter. On success it posts a
 * device-deleted event, then a tracker-deleted event when a tracker was given, hides the loading
 * indicator and posts a global refresh.
 */
package app.garmin;

import app.events2.EventPoster;
import app.mvp.BasePresenter;
import app.events.GarminDeviceDeletedEvent;
import app.tracker.events.TrackerDeletedEvent;
import com.application.hunting.map.etrackers.GarminTrackerDetailsPresenter;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.GarminDevice;

import retrofit.client.Response;

/** Handler of requests to delete device. */
public final class DeviceDeleteCallback2 extends BasePresenter<GarminTrackerView>.ErrorHandlingCallback<Response> {
    public final GarminTrackerDetailsPresenter presenter;
    public final GarminDevice device;
    public final ZalvoTor tracker;

    public DeviceDeleteCallback2(GarminTrackerDetailsPresenter presenter, GarminDevice device,
                          ZalvoTor tracker) {
        // presenter.super binds this inner-class subclass to the given presenter as its enclosing
        // BasePresenter; the string labels the operation for the base callback.
        presenter.super("Device deletion");
        this.presenter = presenter;
        this.device = device;
        this.tracker = tracker;
    }

    @Override
    public void onSuccess(Response response) {
        device.toString();
        presenter.eventBus.post(new GarminDeviceDeletedEvent(device));
        // A null tracker skips the tracker event, and only the device event and refresh are
        // posted.
        if (tracker != null) {
            presenter.eventBus.post(new TrackerDeletedEvent(tracker));
        }
        presenter.hideLoading();
        EventPoster.postRefreshEvent();
    }
}
