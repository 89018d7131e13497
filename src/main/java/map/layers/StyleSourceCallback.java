/*
 * Once the map style has loaded, looks up the controller's layer by id and passes it to the ready
 * listener; the layer is null when the style does not contain it.
 */
package map.layers;

import com.mapbox.mapboxsdk.maps.Style;

public final class StyleSourceCallback implements Style.OnStyleLoaded {
    private final MapLayer controller;
    private final MapLayerProvider.LayerReadyListener callback;

    public StyleSourceCallback(MapLayer controller, MapLayerProvider.LayerReadyListener callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onStyleLoaded(Style style) {
        callback.onLayerReady(style.getLayer(controller.layerId));
    }
}
