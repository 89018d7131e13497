/*
 * Presenter contract for the device list view. It reacts on the main thread to device saved,
 * updated and deleted events and to tracker deletions, and it can show a single device.
 */
package app.garmin;

import app.events.GarminDeviceDeletedEvent;
import app.events.GarminDeviceSavedEvent;
import app.events.GarminDeviceUpdatedEvent;
import app.tracker.events.TrackerDeletedEvent;
import app.mvp.LifecyclePresenter;

import com.application.hunting.network.model.etracks.GarminDevice;

/**
 * Subscriber for bus events
 */
public
interface GarminDeviceEventSubscriber extends LifecyclePresenter<GarminDeviceListView> {

    void showDevice(GarminDevice device);

    void onEventMainThread(GarminDeviceUpdatedEvent event);

    void onEventMainThread(TrackerDeletedEvent event);

    void onEventMainThread(GarminDeviceSavedEvent deviceToShow);

    void onEventMainThread(GarminDeviceDeletedEvent deviceToHide);
}
