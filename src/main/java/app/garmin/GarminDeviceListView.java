/*
 * View contract for a Garmin device list: showing full or newly loaded lists, a saved device or a
 * tracker, API or resource-id errors, and clearing errors.
 */
package app.garmin;

import app.mvp.MvpView;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.GarminDevice;

import java.util.List;

public
interface GarminDeviceListView extends MvpView {

    void showError(EHAPIError response);

    void showDevices(List<GarminDevice> devices);

    void showTracker(ZalvoTor device);

    void showSavedDevice(GarminDevice device);

    void clearErrors();

    void showLoadedDevices(List<GarminDevice> devices);

    void showErrorRes(int idRes);
}
