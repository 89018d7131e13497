package app.map;

import androidx.annotation.NonNull;

import com.application.hunting.EasyhuntApp;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import app.events.map.MarkerClickEvent;
import app.map.marker.MarkerSource;

/**
 * Taps on annotation markers. A marker whose id is tracked in the fragment's sourceTracker is
 * handed to the app's own dialogs as a MarkerClickEvent; other markers get the map's default
 * handling.
 */
public final class MapFragmentHolder implements MapboxMap.OnMarkerClickListener {
    private final HuntingMapFragment mapFragment;

    public MapFragmentHolder(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public boolean onMarkerClick(@NonNull final Marker marker) {
        final Object data = mapFragment.sourceTracker.get(marker.getId());
        if (data instanceof MarkerSource.Marker) {
            EasyhuntApp.eventBus.post(new MarkerClickEvent((MarkerSource.Marker) data, 0));
            return true;
        }
        return false;
    }
}
