package map.layers;

import com.mapbox.mapboxsdk.maps.z_2;

public final class StyleSourceCallback implements z_2.b_2 {
    private final MapLayer controller;
    private final MapLayerProvider.LayerReadyListener callback;

    public StyleSourceCallback(MapLayer controller, MapLayerProvider.LayerReadyListener callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void a(z_2 style) {
        // When the style is ready, the listener gets this controller's layer, looked up by its
        // layerId.
        callback.onLayerReady(style.j(controller.layerId));
    }
}
