package app.map.layers;

import com.application.hunting.dao.EHBorder;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

import app.hunting.query.HuntingQueries;
import app.tasks.AsyncTaskLoader;
import map.layers.MapLayerProvider;
import map.layers.OrthophotoLayer;

/**
 * Loads current team borders and creates list of {@link MapLayerProvider} that represent orthophoto layers.
 * For each {@link EHBorder} if {@link EHBorder#getActivatedOrto()} is true then
 * new {@link OrthophotoLayer} is returned in list.
 */
public final class OrtoLayerLoadTask extends AsyncTaskLoader {

    public MapboxMap mapboxMap;

    public OrtoLayerLoadTask(MapboxMap mapboxMap,
                             LoaderCallbacks<List<MapLayerProvider>> callback) {
        super(callback);
        this.mapboxMap = mapboxMap;
    }

    @Override
    public final Object loadInBackground() {
        List<EHBorder> borders = HuntingQueries.findBordersForCurrentTeam();
        List<MapLayerProvider> mapLayers = new ArrayList<>();
        for (EHBorder b : borders) {
            // An abandoned loader stops the loop, and the providers built so far are returned as a
            // partial list.
            if (isAbandoned()) break;
            // Borders without the orthophoto flag are skipped, so the list can be shorter than the
            // borders, or empty.
            if (b.getActivatedOrto()) {
                // For example, border id 3 gives ORTO_SOURCE_3 and ORTO_LAYER_3.
                String source = String.format("ORTO_SOURCE_%s", b.getId());
                String layer = String.format("ORTO_LAYER_%s", b.getId());
                mapLayers.add(new OrthophotoLayer(mapboxMap, source, layer, b));
            }
        }
        return mapLayers;
    }

}
