/*
 * Pairs a device id with a bark indicator, both fixed at construction and shown only through
 * toString.
 */
package app.devices.support;

public final class DeviceBarkStatus {
    private String deviceId;
    private String barkIndicator;

    public DeviceBarkStatus(String deviceId, String barkIndicator) {
        super();
        this.deviceId = deviceId;
        this.barkIndicator = barkIndicator;
    }

    @Override
    public final String toString() {
        // Prints as "deviceId: X | barkIndicator: Y"; a null field appears as the text "null".
        return String.format("deviceId: %s | barkIndicator: %s", deviceId, barkIndicator);
    }
}
