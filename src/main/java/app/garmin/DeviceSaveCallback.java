/*
 * Completes a device save. The device returned by the server replaces the presenter's device,
 * loading is hidden, a saved event carrying that device is posted, and a refresh event follows.
 */
package app.garmin;

import app.events.GarminDeviceSavedEvent;
import app.events2.EventPoster;
import app.mvp.BasePresenter;

import com.application.hunting.map.etrackers.GarminDeviceDetailsPresenter;
import com.application.hunting.network.model.etracks.GarminDevice;

public final class DeviceSaveCallback extends BasePresenter<GarminDeviceDetailsView>.ErrorHandlingCallback<GarminDevice> {
    public final GarminDeviceDetailsPresenter presenter;

    public DeviceSaveCallback(GarminDeviceDetailsPresenter presenter) {
        presenter.super("Device saving");
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GarminDevice result) {
        result.toString();
        // From here on the presenter refers to the returned object, not the one it submitted.
        presenter.device = result;
        presenter.hideLoading();
        presenter.eventBus.post(new GarminDeviceSavedEvent(result));
        EventPoster.postRefreshEvent();
    }
}
