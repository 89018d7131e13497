/*
 * Loads what a Garmin device detail screen needs, the available device types and the device's
 * trackers, and merges them into one result delivered on the Android main thread. Each input
 * arrives through its own SingleSubject, and Single.zip fires only after both have emitted. Types
 * come from the cache in GarminDeviceType or from the server; trackers come from the device, an
 * empty list, or a collar request. Bus events for saved, updated and deleted trackers keep the
 * device's tracker map current, and releaseResources disposes the zip and cancels every
 * outstanding request.
 */
package com.application.hunting.map.etrackers;

import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.GarminDevice;

import app.callbacks.TrackerSaveHandler;
import api.callback.CollarsDbWriter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.subjects.SingleSubject;

import data.GarminDeviceDataCombiner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.garmin.TrackerEventSubscriber;
import app.garmin.GarminDeviceDetailsView;
import app.garmin.AvailableTypesCallback;
import app.garmin.CollarsFetchCallback;
import app.garmin.DeviceSaveCallback;
import app.garmin.DeviceUpdateCallback;
import app.garmin.DeviceDeleteCallback;

import app.tracker.events.TrackerDeletedEvent;
import app.tracker.events.TrackerSavedEvent;
import app.tracker.events.TrackerUpdatedEvent;

import util.ColorResources;

import api.DeviceDeleteRequest;
import api.callback.GarminDeviceTypesCallback;

public class GarminDeviceDetailsPresenter extends LcaPresenterBase<GarminDeviceDetailsView> implements TrackerEventSubscriber {
    /**
     * May be null for a device not yet created; loadData then supplies an empty tracker list and
     * getTrackersMap a throwaway map.
     */
    public GarminDevice device;
    /**
     * Source of device types for the zip; a SingleSubject emits only once, so a terminated one is
     * replaced before reuse.
     */
    public volatile SingleSubject<List<GarminDeviceType>> deviceTypesSubject;

    /**
     * When true, a network change only refreshes the delete button instead of reloading data.
     */
    public volatile boolean errorShown = false;

    public volatile SingleSubject<List<ZalvoTor>> trackersSubject;
    /**
     * A live, undisposed observer means a zip is already waiting, so loadData feeds the existing
     * subjects rather than building another zip.
     */
    public ConsumerSingleObserver zipObserver;
    /**
     * Each request callback is kept so a repeated request can cancel the previous one and
     * releaseResources can cancel all of them.
     */
    public AvailableTypesCallback deviceModelsCallback;
    public CollarsFetchCallback collarsCallback;
    public DeviceSaveCallback trackersCallback;
    public DeviceUpdateCallback devicesCallback;
    public DeviceDeleteCallback deleteCallback;

    /**
     * True takes trackers straight from the device; false fetches the handheld's collars from the
     * server instead.
     */
    public boolean useDeviceTrackers;

    public GarminDeviceDetailsPresenter(GarminDevice device) {
        this.device = device;
        useDeviceTrackers = true;
        registerToBus();
    }

    public final void loadData() {
        // A new zip is wired only when no live one exists, which keeps duplicate subscriptions
        // from forming on repeated calls.
        if (zipObserver == null || zipObserver.isDisposed()) {
            if (ColorResources.isNullOrTerminated(deviceTypesSubject)) {
                deviceTypesSubject = SingleSubject.create();
            }
            if (ColorResources.isNullOrTerminated(trackersSubject)) {
                trackersSubject = SingleSubject.create();
            }
            // Waits for both the device types and the trackers before delivering them on the main thread
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResultAdapter(this, 2),
                    new TrackerSaveHandler(this));
            // The combiner receives the types list and the trackers list together, once both
            // subjects have succeeded.
            Single.zip(deviceTypesSubject, trackersSubject,
                            GarminDeviceDataCombiner::new)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            zipObserver = observer;
        }
        // Cached server types are emitted immediately, so no network call or loading indicator is
        // needed.
        if (GarminDeviceType.hasAvailableTypesFromServer()) {
            deviceTypesSubject.onSuccess(GarminDeviceType.getAvailableTypes());
        } else {
            // Cancels any earlier type request so only the newest callback reports back.
            if (deviceModelsCallback != null) {
                deviceModelsCallback.cancel();
            }
            deviceModelsCallback = new AvailableTypesCallback(this);
            onShowLoading();
            apiService.api.fetchAvailableGarminDeviceModels(new GarminDeviceTypesCallback(apiService, deviceModelsCallback));
        }
        // A missing device yields an empty list so the zip can still complete with just the types.
        if (device == null) {
            trackersSubject.onSuccess(Collections.emptyList());
        } else {
            // On this path the method returns early, so trackersSubject is not fed here.
            if (!useDeviceTrackers) {
                if (collarsCallback != null) {
                    collarsCallback.cancel();
                }
                collarsCallback = new CollarsFetchCallback(this);
                onShowLoading();
                apiService.api.fetchGarminCollarsForHandheld(device.getId(), apiService.new DbBackedCallback<>(new CollarsDbWriter(apiService), collarsCallback));
                return;
            }
            trackersSubject.onSuccess(device.getTrackers());
        }
    }

    /**
     * Returns the device's own map keyed by tracker index, or a fresh empty map when there is no
     * device, so changes then go nowhere.
     */
    public final Map<Byte, ZalvoTor> getTrackersMap() {
        if (device != null) {
            return device.getTrackersMap();
        }
        return new HashMap<>();
    }

    /**
     * Only a device already saved on the server is deleted remotely; for an unsaved device nothing
     * happens.
     */
    public final void deleteDevice() {
        if (device.isSaved()) {
            if (deleteCallback != null) {
                deleteCallback.cancel();
            }
            deleteCallback = new DeviceDeleteCallback(this);
            onShowLoading();
            apiService.api.deleteGarminDevice(device.getId(), apiService.new DbBackedCallback<>(new DeviceDeleteRequest(apiService, device.getId()), deleteCallback));
        }
    }

    /**
     * Ignores events for other devices; for a matching unit id, for example device 7 and an event
     * with unit id 7 and index 2, the entry at index 2 is replaced or added.
     */
    public final void updateTracker(ZalvoTor event) {
        if (device != null && event.getGarminUnitId().equals(device.getId())) {
            ZalvoTor tracker = getTrackersMap().get(event.getIndex());
            getTrackersMap().put(event.getIndex(), event);
        }
    }

    @Override
    public final void onNetworkChanged(boolean networkIsOn) {
        if (isViewAttached()) {
            if (errorShown) {
                view.refreshDeleteButton();
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onEventMainThread(TrackerDeletedEvent event) {
        ZalvoTor tracker = event.tracker;
        if (device != null && tracker.getGarminUnitId().equals(device.getId())) {
            getTrackersMap().remove(tracker.getIndex());
        }
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        unregisterFromBus();
        if (zipObserver != null && !zipObserver.isDisposed()) {
            zipObserver.dispose();
        }
        zipObserver = null;
        if (deviceModelsCallback != null) {
            deviceModelsCallback.cancel();
        }
        if (collarsCallback != null) {
            collarsCallback.cancel();
        }
        if (trackersCallback != null) {
            trackersCallback.cancel();
        }
        if (devicesCallback != null) {
            devicesCallback.cancel();
        }
        if (deleteCallback != null) {
            deleteCallback.cancel();
        }
    }

    /**
     * Saved and updated trackers both go through updateTracker, which replaces by index.
     */
    @Override
    public void onEventMainThread(TrackerSavedEvent event) {
        updateTracker(event.tracker);
    }

    @Override
    public void onEventMainThread(TrackerUpdatedEvent event) {
        updateTracker(event.tracker);
    }

    @Override
    public final void onDestroy() {
        loadData();
    }

    @Override
    public final void onAttach() {
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }
}
