/*
 * Once the map style has loaded, shows or hides each layer whose id is a key in the fragment's
 * pointLayerHelpers, according to the flag given at construction.
 */
package app.map;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.Map;

import app.map.util.MapUtils;
import map.layers.MapLayerProvider;

public final class LayerVisibilityCallback implements Style.OnStyleLoaded {

    private final HuntingMapFragment mapFragment;
    private final boolean visible;

    public LayerVisibilityCallback(final HuntingMapFragment mapFragment, final boolean visibility) {
        this.mapFragment = mapFragment;
        this.visible = visibility;
    }

    @Override
    public void onStyleLoaded(final Style style) {
        for (final Map.Entry<String, MapLayerProvider> entry : (java.util.Set<Map.Entry<String, MapLayerProvider>>) mapFragment.pointLayerHelpers.entrySet()) {
            final Layer layer = style.getLayer(entry.getKey());
            // A key with no matching layer in the loaded style is skipped rather than passed on as
            // null.
            if (layer != null) {
                MapUtils.setLayerVisible(layer, visible);
            }
        }
    }

}
