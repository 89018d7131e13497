/*
 * Runs once a newly requested map style has loaded. It records the style URL as the fragment's
 * current style, posts a MapStyleChangedEvent and rebuilds the layers. It then refreshes all map
 * content if the team changed, or otherwise reloads map details and markers.
 */
package app.map;

import com.application.hunting.EasyhuntApp;
import com.mapbox.mapboxsdk.maps.Style;

import events.MapStyleChangedEvent;

public final class StyleChangeCallback implements Style.OnStyleLoaded {
    private final HuntingMapFragment mapFragment;
    private final String styleUrl;

    public StyleChangeCallback(final HuntingMapFragment mapFragment, final String styleUrl) {
        this.mapFragment = mapFragment;
        this.styleUrl = styleUrl;
    }

    @Override
    public void onStyleLoaded(final Style style) {
        // Set before the event is posted, so the fragment already names the new style when
        // subscribers are notified.
        mapFragment.currentStyleName = styleUrl;

        final MapStyleChangedEvent styleChanged = new MapStyleChangedEvent();
        EasyhuntApp.eventBus.post(styleChanged);

        // refresh layer
        mapFragment.setupLayers();
        if (mapFragment.teamChanged) {
            mapFragment.refreshMapContent();
        } else {
            mapFragment.loadMapDetails();
            mapFragment.updateMarkers();
        }
    }
}
