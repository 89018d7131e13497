/*
 * Stores a fetched device list on the saved-devices presenter and, when a view is attached, shows
 * it there.
 */
package app.garmin;

import app.mvp.BasePresenter;
import com.application.hunting.map.etrackers.GarminDevicesSavedPresenter;
import com.application.hunting.network.model.etracks.GarminDevice;

import java.util.List;

/**
 * Handler of devices fetching.
 */
public final class DevicesFetchCallback extends BasePresenter<GarminDeviceListView>.ErrorHandlingCallback<List<GarminDevice>> {
    public final GarminDevicesSavedPresenter presenter;

    public DevicesFetchCallback(GarminDevicesSavedPresenter presenter) {
        presenter.super("Devices fetching");
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<GarminDevice> result) {
        result.size();
        // devicesLoaded is set only for a logged-in user; otherwise it keeps its earlier value
        // while the list is still stored.
        if (presenter.isLoggedIn()) {
            presenter.devicesLoaded = true;
        }
        presenter.devices = result;
        // Any pending device is cleared whenever a fresh list arrives.
        presenter.pendingDevice = null;
        GarminDevice.sortByDisplayName(result);

        // Without an attached view the data stays on the presenter, but nothing is shown and
        // loading is not hidden.
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.showDevices(presenter.devices);
            presenter.view.clearErrors();
        }
    }
}
