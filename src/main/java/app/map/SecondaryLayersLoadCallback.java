package app.map;

import java.util.List;

import async.AsyncLoader;
import map.layers.MapLayerProvider;
import map.layers.PropertyBoundaryLayer;

public final class SecondaryLayersLoadCallback extends AsyncLoader.Callback {

    private final HuntingMapFragment mapFragment;

    public SecondaryLayersLoadCallback(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onResult(Object layerHelperList) {
        // Each helper must be a PropertyBoundaryLayer. A repeated source id replaces the earlier
        // helper.
        for (final MapLayerProvider layerHelper : (List<MapLayerProvider>) layerHelperList) {
            ((PropertyBoundaryLayer) layerHelper).setActive(true);
            mapFragment.boundaryLayerHelpers.put(layerHelper.getSourceId(), layerHelper);
        }

        // Runs once, after all helpers are registered.
        mapFragment.updatePropertyBoundaries();
    }

}
