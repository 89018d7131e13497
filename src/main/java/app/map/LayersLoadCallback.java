/*
 * Takes the background-loaded list of team WMS layer providers, each of which must be a
 * TeamWmsLayerSource. For each one it adds the raster layer to the map and registers it in the
 * fragment's pointLayerHelpers under its source id, then recomputes the fragment's own map style
 * once for the whole batch.
 */
package app.map;

import java.util.List;

import app.tasks.AsyncTaskLoader;
import map.layers.MapLayerProvider;
import map.layers.TeamWmsLayerSource;

public final class LayersLoadCallback extends AsyncTaskLoader.LoaderCallbacks {

    private final HuntingMapFragment mapFragment;

    public LayersLoadCallback(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onResult(Object layerHelperList) {
        for (final MapLayerProvider layerHelper : (List<MapLayerProvider>) layerHelperList) {
            ((TeamWmsLayerSource) layerHelper).addRasterLayer(true);
            mapFragment.pointLayerHelpers.put(layerHelper.getSourceId(), layerHelper);
        }

        mapFragment.updateOwnMapStyle();
    }
}
