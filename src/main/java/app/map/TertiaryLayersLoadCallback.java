package app.map;

import java.util.List;

import async.AsyncLoader;
import map.layers.MapLayerProvider;
import map.layers.OrthophotoLayer;

public final class TertiaryLayersLoadCallback extends AsyncLoader.Callback {

    private final HuntingMapFragment mapFragment;

    public TertiaryLayersLoadCallback(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onResult(Object layerHelperList) {
        // Each helper must be an OrthophotoLayer. A repeated source id replaces the earlier
        // helper.
        for (final MapLayerProvider layerHelper : (List<MapLayerProvider>) layerHelperList) {
            ((OrthophotoLayer) layerHelper).setActive(true);
            mapFragment.orthoLayerHelpers.put(layerHelper.getSourceId(), layerHelper);
        }

        // Runs once, after all helpers are registered.
        mapFragment.updateOrtoLayers();
    }

}
