/*
 * Contract the details presenter drives: rendering a device with its selectable types, field
 * errors, delete confirmation, delete-button refresh, and opening a tracker.
 */
package app.garmin;

import app.mvp.MvpView;

import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.GarminDevice;

import java.util.List;

public interface GarminDeviceDetailsView extends MvpView {
    void confirmDelete();
    void openTracker(ZalvoTor tracker);
    void refreshDeleteButton();
    void showDevice(List<GarminDeviceType> deviceTypes, GarminDevice device);
    void showNumberError(String error);
    void showNameError(String error);
}
