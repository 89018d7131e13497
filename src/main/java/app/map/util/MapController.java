package app.map.util;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

/**
 * Minimal map controller interface.
 */
public interface MapController {
    MapboxMap getMap();
    LatLng getLocation();
    Bitmap getStyleImage(final String id);
    boolean isTracking();
    void moveCamera(final LatLng latlng, double zoom);
    /**
     * Moves the camera so that all the given points (LatLng) are in view.
     */
    void zoomToPoints(List latLngList);
    double getZoom();
    /**
     * Takes a raw List, so the compiler does not check element types.
     */
    void addLayers(List layers);
}
