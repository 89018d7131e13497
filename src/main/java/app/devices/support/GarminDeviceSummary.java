/*
 * Builds a reduced copy of a Garmin device holding only its number, model and name.
 */
package app.devices.support;

import com.application.hunting.network.model.etracks.GarminDevice;

@SuppressWarnings("unused")
public final class GarminDeviceSummary {
    private long deviceNumber;
    private String deviceModel;
    private String name;

    public GarminDeviceSummary() {
        super();
    }

    /**
     * Reads the three values from the device when the summary is built, so later changes to the
     * device do not reach the summary; a null device throws NullPointerException.
     */
    public static GarminDeviceSummary fromDevice(GarminDevice device) {
        GarminDeviceSummary summary = new GarminDeviceSummary();
        summary.deviceModel = device.getDeviceModel();
        summary.deviceNumber = device.getDeviceNumber();
        summary.name = device.getName();
        return summary;
    }
}
