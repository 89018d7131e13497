/*
 * Completes a device update whose response carries no device body. The device passed in at
 * construction is therefore taken as the new state: it becomes the presenter's device, loading is
 * hidden, an updated event carrying it is posted, and a refresh event follows.
 */
package app.garmin;

import app.events.GarminDeviceUpdatedEvent;
import app.events2.EventPoster;
import app.mvp.BasePresenter;

import com.application.hunting.map.etrackers.GarminDeviceDetailsPresenter;
import com.application.hunting.network.model.etracks.GarminDevice;

import retrofit.client.Response;

public final class DeviceUpdateCallback extends BasePresenter<GarminDeviceDetailsView>.ErrorHandlingCallback<Response> {
    public final GarminDeviceDetailsPresenter presenter;
    public final GarminDevice device;

    public DeviceUpdateCallback(GarminDeviceDetailsPresenter presenter, GarminDevice operationDescription) {
        presenter.super("Device updating");
        this.presenter = presenter;
        device = operationDescription;
    }

    @Override
    public void onSuccess(Response device) {
        this.device.toString();
        // The Response parameter shadows the field name, so the field is reached through this.
        presenter.device = this.device;
        presenter.hideLoading();
        presenter.eventBus.post(new GarminDeviceUpdatedEvent(this.device));
        EventPoster.postRefreshEvent();
    }
}
