package app.map;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * Completes a style switch for MapReadyCallback by recording the style and calling initializeMap
 * with true.
 */
public final class StyleSwitchCallback implements Style.OnStyleLoaded {
    private final MapReadyCallback outerCallback;
    private final String styleUrl;
    private final com.mapbox.mapboxsdk.maps.MapboxMap mapboxMap;

    public StyleSwitchCallback(final MapReadyCallback outerCallback, final String styleUrl,
                               final com.mapbox.mapboxsdk.maps.MapboxMap mapboxMap) {
        this.outerCallback = outerCallback;
        this.styleUrl = styleUrl;
        this.mapboxMap = mapboxMap;
    }

    @Override
    public void onStyleLoaded(final Style style) {
        final HuntingMapFragment mapFragment = outerCallback.fragment;
        // Set first, so anything initializeMap reads from the fragment already holds the new style.
        mapFragment.currentStyleName = styleUrl;

        HuntingMapFragment.initializeMap(mapFragment, mapboxMap, true);
    }
}
