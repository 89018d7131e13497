/*
 * Takes the loaded list of property boundary providers, each of which must be a
 * PropertyBoundaryLayer or the cast throws. It adds each raster layer to the map and registers it
 * in boundaryLayerHelpers by source id, then applies the boundary visibility once for the whole
 * batch.
 */
package app.map;

import java.util.List;

import app.tasks.AsyncTaskLoader;
import map.layers.MapLayerProvider;
import map.layers.PropertyBoundaryLayer;

public final class SecondaryLayersLoadCallback extends AsyncTaskLoader.LoaderCallbacks {

    private final HuntingMapFragment mapFragment;

    public SecondaryLayersLoadCallback(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onResult(Object layerHelperList) {
        for (final MapLayerProvider layerHelper : (List<MapLayerProvider>) layerHelperList) {
            ((PropertyBoundaryLayer) layerHelper).addRasterLayer(true);
            mapFragment.boundaryLayerHelpers.put(layerHelper.getSourceId(), layerHelper);
        }

        mapFragment.updatePropertyBoundariesVisibility();
    }

}
