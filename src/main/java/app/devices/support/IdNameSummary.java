/*
 * Builds a reduced copy of a Garmin device holding only its id and name.
 */
package app.devices.support;

import com.application.hunting.network.model.etracks.GarminDevice;

@SuppressWarnings("unused")
public final class IdNameSummary {
    private String name;
    private Long id;

    public IdNameSummary() {
        super();
    }

    /**
     * Takes both values from the device at build time; a null device throws NullPointerException.
     */
    public static IdNameSummary fromDevice(GarminDevice device) {
        IdNameSummary summary = new IdNameSummary();
        summary.id = device.getId();
        summary.name = device.getName();
        return summary;
    }
}
