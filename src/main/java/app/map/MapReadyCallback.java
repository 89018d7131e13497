package app.map;

import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

/**
 * Map-ready callback of a HuntingMapFragment. It keeps the fragment, so callbacks started from it,
 * such as StyleSwitchCallback, can reach the fragment after the map is ready.
 */
public abstract class MapReadyCallback implements OnMapReadyCallback {
    public final HuntingMapFragment fragment;

    public MapReadyCallback(final HuntingMapFragment fragment) {
        this.fragment = fragment;
    }
}
