package app.geo;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON multi polygon geometry, as the server sends it for a game area: type plus the
 * coordinates as polygons, rings, points and [longitude, latitude] pairs.
 */
public class Geometry {

    private String type;

    private double[][][][] coordinates;

    public Geometry() {
    }

    public Geometry(String type, double[][][][] coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }

    public String getType() {
        return type;
    }

    public double[][][][] getCoordinates() {
        return coordinates;
    }

    /**
     * The points of the outer ring of every polygon, in order. Null when there are no coordinates.
     */
    public List<LatLng> getPoints() {
        if (coordinates == null) {
            return null;
        }
        List<LatLng> points = new ArrayList<>();
        for (double[][][] polygon : coordinates) {
            if (polygon != null && polygon.length > 0 && polygon[0] != null) {
                for (double[] point : polygon[0]) {
                    if (point != null && point.length >= 2) {
                        points.add(new LatLng(point[1], point[0]));
                    }
                }
            }
        }
        return points;
    }
}
