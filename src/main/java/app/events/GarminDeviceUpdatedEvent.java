package app.events;

import com.application.hunting.network.model.etracks.GarminDevice;

/**
 * Posted once the given Garmin device was updated.
 */
public final class GarminDeviceUpdatedEvent {
    public GarminDevice device;

    public GarminDeviceUpdatedEvent(GarminDevice device) {
        this.device = device;
    }
}
