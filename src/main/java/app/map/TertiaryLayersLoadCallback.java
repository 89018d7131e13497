/*
 * Takes the loaded list of orthophoto providers, each of which must be an OrthophotoLayer or the
 * cast throws. It adds each raster layer to the map and stores it in orthoLayerHelpers by source
 * id, where StyleReloadCallback later reapplies its paints. It then updates the orthophoto border
 * visibility once for the whole batch.
 */
package app.map;

import java.util.List;

import app.tasks.AsyncTaskLoader;
import map.layers.MapLayerProvider;
import map.layers.OrthophotoLayer;

public final class TertiaryLayersLoadCallback extends AsyncTaskLoader.LoaderCallbacks {

    private final HuntingMapFragment mapFragment;

    public TertiaryLayersLoadCallback(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onResult(Object layerHelperList) {
        for (final MapLayerProvider layerHelper : (List<MapLayerProvider>) layerHelperList) {
            ((OrthophotoLayer) layerHelper).addRasterLayer(true);
            mapFragment.orthoLayerHelpers.put(layerHelper.getSourceId(), layerHelper);
        }

        mapFragment.updateBorderOrtoVisibility();
    }

}
