/*
 * Pairs a device id with a track colour, both fixed at construction and shown only through
 * toString.
 */
package app.devices.support;

public final class DeviceTrackColor {
    private String deviceId;
    private String trackColor;

    public DeviceTrackColor(String deviceId, String trackColor) {
        super();
        this.deviceId = deviceId;
        this.trackColor = trackColor;
    }

    @Override
    public final String toString() {
        // Prints as "deviceId: X | trackColor: Y"; a null field appears as the text "null".
        return String.format("deviceId: %s | trackColor: %s", deviceId, trackColor);
    }
}
