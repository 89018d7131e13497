/*
 * Holds one tracker's position, battery, signal, heading, speed, bark rate and update time as
 * nullable wrapper values set by the constructor.
 */
package app.devices.support;

public final class TrackerTelemetry {
    private Double latitude;
    private Double longitude;
    private Integer battery;
    private String gsmSignal;
    private String gpsSignal;
    private Float degrees;
    private Float speed;
    private Integer barksPerMinute;
    private Long updated;

    public TrackerTelemetry(Double latitude, Double longitude, Integer battery, Float gsmSignal, Float gpsSignal, Integer degrees, Long speed) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
        this.battery = battery;
        this.gsmSignal = null;
        this.gpsSignal = null;
        this.degrees = gsmSignal;
        this.speed = gpsSignal;
        this.barksPerMinute = degrees;
        this.updated = speed;
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order, separated by " | "; a null field appears as
        // the text "null".
        return String.format("latitude: %s | longitude: %s | battery: %s | gsmSignal: %s | gpsSignal: %s | degrees: %s | speed: %s | barksPerMinute: %s | updated: %s",
            latitude, longitude, battery, gsmSignal, gpsSignal, degrees, speed, barksPerMinute, updated);
    }
}
