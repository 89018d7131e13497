package app.events;

import com.application.hunting.network.model.etracks.GarminDevice;

/**
 * Posted once the given Garmin device was deleted.
 */
public final class GarminDeviceDeletedEvent {
    public GarminDevice device;

    public GarminDeviceDeletedEvent(GarminDevice device) {
        this.device = device;
    }
}
