package app.events;

import com.application.hunting.network.model.etracks.GarminDevice;

/**
 * Posted once the given Garmin device was saved.
 */
public final class GarminDeviceSavedEvent {
    public GarminDevice device;

    public GarminDeviceSavedEvent(GarminDevice device) {
        this.device = device;
    }
}
