/*
 * Mutable latitude and longitude pair, both set by the constructor.
 */
package app.model;

public final class Coordinates {

    public double latitude;
    public double longitude;

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
