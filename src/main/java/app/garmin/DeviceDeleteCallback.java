/*
 * Completes a device deletion for the details presenter. On success it posts a deleted event
 * carrying the device, clears the presenter's device, hides loading and posts an app-wide refresh
 * event.
 */
package app.garmin;

import app.events.GarminDeviceDeletedEvent;
import app.events2.EventPoster;
import app.mvp.BasePresenter;

import com.application.hunting.map.etrackers.GarminDeviceDetailsPresenter;

import retrofit.client.Response;

public final class DeviceDeleteCallback extends BasePresenter<GarminDeviceDetailsView>.ErrorHandlingCallback<Response> {
    public final GarminDeviceDetailsPresenter presenter;

    public DeviceDeleteCallback(GarminDeviceDetailsPresenter presenter) {
        presenter.super("Device deletion");
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response result) {
        presenter.device.toString();
        // The event is built before the field is cleared on the next line, because it needs the
        // device.
        presenter.eventBus.post(new GarminDeviceDeletedEvent(presenter.device));
        presenter.device = null;
        presenter.hideLoading();
        EventPoster.postRefreshEvent();
    }

}
