package app.map;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Taps on the map's own info window. That window is only the hidden placeholder of
 * MapMarkerController, so a tap just closes it.
 */
public final class MapStyleListener implements MapboxMap.OnInfoWindowClickListener {
    @Override
    public boolean onInfoWindowClick(@NonNull final Marker marker) {
        marker.hideInfoWindow();
        return true;
    }
}
