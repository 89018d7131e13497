/*
 * Keeps the sorted list of saved Garmin devices and presents it to a list view. onDestroy either
 * starts loading the devices, offline from the local DAO or online from the API, or, once
 * devicesLoaded is set, shows the list and highlights the last device changed. Bus events for
 * saved, updated and deleted devices edit the list in place, and tracker deletions clear the
 * owning device's tracker map.
 */
package com.application.hunting.map.etrackers;

import io.reactivex.schedulers.Schedulers;

import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.GarminDevice;

import java.util.ArrayList;
import java.util.List;

import app.garmin.GarminDeviceEventSubscriber;
import app.garmin.GarminDeviceListView;
import app.garmin.DevicesFetchCallback;

import app.tracker.events.TrackerDeletedEvent;
import app.events.GarminDeviceDeletedEvent;
import app.events.GarminDeviceSavedEvent;
import app.events.GarminDeviceUpdatedEvent;

import fetchers.GarminDevicesFetcher;

public class GarminDevicesSavedPresenter extends LcaPresenterBase<GarminDeviceListView> implements GarminDeviceEventSubscriber {
    public List<GarminDevice> devices = new ArrayList<>();
    /**
     * The device most recently inserted or replaced; the next display pass passes its list
     * position to the view and then clears it.
     */
    public GarminDevice pendingDevice;
    public DevicesFetchCallback savedDevicesCallback;
    /**
     * Until true, device events are ignored and onDestroy requests the list instead of showing it.
     */
    public boolean devicesLoaded;

    public GarminDevicesSavedPresenter() {
        devicesLoaded = false;
        pendingDevice = null;
        registerToBus();
    }

    @Override
    public final void onApiError(EHAPIError errorData) {
        view.showError(errorData);
    }

    /**
     * Recreates the list if it has been set to null, so callers always get a usable list.
     */
    public final List<GarminDevice> getDevices() {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        return devices;
    }

    /**
     * Replaces the first device with the same id, or appends it, then re-sorts by display name;
     * events arriving before loading are dropped.
     */
    public final void upsertDevice(GarminDevice device) {
        if (devicesLoaded) {
            pendingDevice = device;
            Long id = device.getId();
            int index = -1;
            for (int i = 0; i < devices.size(); i++) {
                GarminDevice item = devices.get(i);
                if (item != null && item.getId().equals(id)) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                devices.set(index, device);
            } else {
                devices.add(device);
            }

            GarminDevice.sortByDisplayName(devices);
        }
    }

    @Override
    public final void showDevice(GarminDevice device) {
        if (isViewAttached()) {
            // A connected LTE tracker opens its tracker directly; if it reports no tracker,
            // nothing is shown.
            if (device.getGarminDeviceType() == GarminDeviceType.GARMIN_LTE_TRACKER && device.isTrackerConnected()) {
                ZalvoTor lteTracker = device.getLteTracker();
                if (lteTracker != null) {
                    view.showTracker(lteTracker);
                }
            } else {
                view.showSavedDevice(device);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels any earlier request so only the newest callback reports back.
        if (!devicesLoaded) {
            if (savedDevicesCallback != null) {
                savedDevicesCallback.cancel();
            }
            savedDevicesCallback = new DevicesFetchCallback(this);
            onShowLoading();
            if (apiService.isOfflineMode()) {
                // Local devices are read synchronously and handed straight to the callback
                if (savedDevicesCallback != null) {
                    // blockingGet waits for the DAO query on the calling thread, while subscribeOn
                    // runs the query itself on the io scheduler.
                    savedDevicesCallback.onSuccess((List) apiService.getTrackDao().getAll().subscribeOn(Schedulers.io()).blockingGet());
                }
            } else {
                apiService.api.fetchGarminDevices(apiService.new DbBackedCallback<>(new GarminDevicesFetcher(apiService), savedDevicesCallback));
            }
            return;
        }
        if (isViewAttached()) {
            hideLoading();
            view.showLoadedDevices(getDevices());
            // After sorting, indexOf finds where the changed device ended up.
            if (pendingDevice != null) {
                view.showErrorRes(devices.indexOf(pendingDevice));
                pendingDevice = null;
            }
        }
    }

    @Override
    public void onEventMainThread(TrackerDeletedEvent event) {
        // A tracker without a unit id cannot be matched, so nothing changes.
        Long id = event.tracker.getGarminUnitId();
        GarminDevice removedDevice = null;
        if (id != null) {
            for (GarminDevice device : getDevices()) {
                if (device != null && device.getId().equals(id)) {
                    removedDevice = device;
                    break;
                }
            }
        }
        if (removedDevice != null) {
            // Resetting the map drops the owning device's trackers.
            removedDevice.resetTrackersMap();
        }
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        unregisterFromBus();
        if (savedDevicesCallback != null) {
            savedDevicesCallback.cancel();
        }
    }

    @Override
    public void onEventMainThread(GarminDeviceDeletedEvent event) {
        GarminDevice device = event.device;
        // Removes only the first device with a matching id and redraws the list if a view is
        // attached.
        if (devicesLoaded) {
            Long id = device.getId();
            for (int i = 0; i < devices.size(); i++) {
                GarminDevice item = devices.get(i);
                if (item != null && item.getId().equals(id)) {
                    devices.remove(i);
                    break;
                }
            }

            if (isViewAttached()) {
                view.showLoadedDevices(devices);
            }
        }
    }


    @Override
    public void onEventMainThread(GarminDeviceSavedEvent event) {
        // Saves and updates share one path, so a device already in the list is replaced rather
        // than added twice.
        upsertDevice(event.device);
    }

    @Override
    public void onEventMainThread(GarminDeviceUpdatedEvent event) {
        upsertDevice(event.device);
    }
}
