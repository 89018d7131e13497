/*
 * Turns every map layer row stored in the local database into a WMS layer provider for the given
 * map, on a background loader. loadInBackground opens a readable database through the shared open
 * helper and lists all EHMapLayer rows. Each row is wrapped in a TeamWmsLayerSource whose ids come
 * from the row id, for example EHMAP_SOURCE_12 and EHMAP_LAYER_12 for id 12.
 */
package app.map.layers;

import com.application.hunting.dao.DaoMaster;
import com.application.hunting.dao.EHMapLayer;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

import app.hunting.query.HuntingQueries;
import app.tasks.AsyncTaskLoader;
import map.layers.MapLayerProvider;
import map.layers.TeamWmsLayerSource;

/**
 * Creates a {@link MapLayerProvider} for each stored {@link EHMapLayer}.
 */
public final class EHMapLayerLoadTask extends AsyncTaskLoader {

    public MapboxMap mapboxMap;

    public EHMapLayerLoadTask(MapboxMap mapboxMap,
                              LoaderCallbacks<List<MapLayerProvider>> callback) {
        super(callback);
        this.mapboxMap = mapboxMap;
    }

    @Override
    public final Object loadInBackground() {
        List<EHMapLayer> sources = new DaoMaster(
                HuntingQueries.getDevOpenHelper().getReadableDatabase()).newSession()
                .getEHMapLayerDao().queryBuilder().list();
        List<MapLayerProvider> sourceHelpers = new ArrayList<>();
        for (EHMapLayer mapLayer : sources) {
            // Abandoning the loader ends the loop, and the providers built so far are returned.
            if (isAbandoned()) break;
            String source = String.format("EHMAP_SOURCE_%s", mapLayer.getId());
            String layer = String.format("EHMAP_LAYER_%s", mapLayer.getId());
            TeamWmsLayerSource provider = new TeamWmsLayerSource(mapboxMap, source, layer, mapLayer);
            sourceHelpers.add(provider);
        }

        return sourceHelpers;
    }

}
