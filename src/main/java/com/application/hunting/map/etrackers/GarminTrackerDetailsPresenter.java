/*
 * Presenter for the Garmin tracker form. It keeps one callback per request kind (save, update,
 * tracker delete, device delete), which the fragment cancels and replaces. It forwards API errors
 * to the view's showError and cancels every pending callback when resources are released.
 */
package com.application.hunting.map.etrackers;

import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.network.error.EHAPIError;

import app.garmin.GarminTrackerView;
import app.garmin.TrackerSaveCallback;
import app.garmin.TrackerUpdateCallback;
import app.garmin.TrackerDeleteCallback;
import app.garmin.DeviceDeleteCallback2;

public class GarminTrackerDetailsPresenter extends LcaPresenterBase<GarminTrackerView> {

    public TrackerSaveCallback saveCallback;
    public TrackerUpdateCallback updateCallback;
    public TrackerDeleteCallback deleteTrackerCallback;
    public DeviceDeleteCallback2 deleteDeviceCallback;

    @Override
    public final void onApiError(EHAPIError error) {
        view.showError(error);
    }

    /**
     * Shows the view's loading state before a tracker request; its callback hides it again.
     */
    public final void showProgress() {
        onShowLoading();
    }

    public final void onViewReady() {
        // hideLoading is called only while a view is attached; otherwise the call does nothing.
        if (isViewAttached()) {
            view.hideLoading();
        }
    }

    @Override
    public final void releaseResources() {
        // Base cleanup runs first; each callback field stays null until its kind of request is
        // first sent, so only assigned callbacks are cancelled.
        super.releaseResources();
        if (saveCallback != null) {
            saveCallback.cancel();
        }
        if (updateCallback != null) {
            updateCallback.cancel();
        }
        if (deleteTrackerCallback != null) {
            deleteTrackerCallback.cancel();
        }
        if (deleteDeviceCallback != null) {
            deleteDeviceCallback.cancel();
        }
    }
}
