/*
 * Handles the result of fetching Garmin device models for the details presenter. On success it
 * stores the models as the available device types and feeds the resulting type list into the
 * presenter's device-types subject. On failure it passes the error to that same subject.
 */
package app.garmin;

import app.devices.support.CodeLabel;
import app.mvp.BasePresenter;

import com.application.hunting.map.etrackers.GarminDeviceDetailsPresenter;
import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.network.error.EHAPIError;

import java.util.List;

public final class AvailableTypesCallback extends BasePresenter<GarminDeviceDetailsView>.ErrorHandlingCallback<List<CodeLabel>> {
    public final GarminDeviceDetailsPresenter presenter;

    public AvailableTypesCallback(GarminDeviceDetailsPresenter presenter) {
        // The qualified super call ties this inner-class callback to the given presenter instance
        // and labels the operation.
        presenter.super("Available Garmin device models fetching");
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<CodeLabel> availableDeviceModels) {
        availableDeviceModels.size();
        GarminDeviceType.setAvailableTypesFromServer(availableDeviceModels);
        presenter.deviceTypesSubject.onSuccess(GarminDeviceType.getAvailableTypes());
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.deviceTypesSubject.onError(error);
    }

}
