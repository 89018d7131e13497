/*
 * Handles the result of fetching collars for the details presenter. On success it attaches the
 * list to the presenter's device and marks the device's own trackers as in use. Only then does it
 * emit the list through the trackers subject. On failure it emits the error on that subject.
 */
package app.garmin;

import app.mvp.BasePresenter;

import com.application.hunting.map.etrackers.GarminDeviceDetailsPresenter;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.etracks.ZalvoTor;

import java.util.List;

public final class CollarsFetchCallback extends BasePresenter<GarminDeviceDetailsView>.ErrorHandlingCallback<List<ZalvoTor>> {
    public final GarminDeviceDetailsPresenter presenter;

    public CollarsFetchCallback(GarminDeviceDetailsPresenter presenter) {
        presenter.super("Collars fetching");
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<ZalvoTor> result) {
        result.size();
        presenter.device.setTrackers(result);
        presenter.useDeviceTrackers = true;
        presenter.trackersSubject.onSuccess(result);
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.trackersSubject.onError(error);
    }
}
