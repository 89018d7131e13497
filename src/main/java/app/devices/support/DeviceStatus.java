/*
 * Holds a device's status and number, built empty; only the number has a getter, while toString
 * prints both.
 */
package app.devices.support;

public final class DeviceStatus {
    private String status;
    private String deviceNumber;

    public DeviceStatus() {
        super();
    }

    public final String getDeviceNumber() {
        return deviceNumber;
    }

    @Override
    public final String toString() {
        return String.format("status: %s | deviceNumber: %s", status, deviceNumber);
    }
}
