/*
 * Builds the property boundary layers for the current team's borders on a background loader. For
 * each border that has bounds, two providers are made per map type, an outline one and a text one,
 * which gives six per border. loadInBackground fetches the borders and stops early once the loader
 * is abandoned, returning the list built so far. createLayer derives the source and layer ids that
 * PropertyBoundaryLayer receives along with the shared map.
 */
package app.map.layers;

import com.application.hunting.dao.EHBorder;
import com.application.hunting.map.MapType;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

import app.hunting.query.HuntingQueries;
import app.tasks.AsyncTaskLoader;
import map.layers.MapLayerProvider;
import map.layers.PropertyBoundaryLayer;

/**
 * Loads borders and creates a boundary layer and a text layer for each border with bounds and each map type.
 */
public final class BoundaryLayerLoadTask extends AsyncTaskLoader {

    public MapboxMap mapboxMap;

    public BoundaryLayerLoadTask(MapboxMap mapboxMap,
                                 LoaderCallbacks<List<MapLayerProvider>> callback) {
        super(callback);
        this.mapboxMap = mapboxMap;
    }

    @Override
    public final Object loadInBackground() {
        List<EHBorder> borders = HuntingQueries.findBordersForCurrentTeam();
        List<MapLayerProvider> mapLayers = new ArrayList<>();

        for (EHBorder b : borders) {
            if (isAbandoned()) {
                break;
            }
            // Borders without bounds add no layers at all.
            if (b.hasBounds()) {
                MapType[] types = {MapType.EMAP, MapType.SATELLITE, MapType.ROAD};
                for (MapType mapType : types) {
                    /* Granser */
                    mapLayers.add(createLayer(false, b, mapType));

                    /* PropertyText */
                    mapLayers.add(createLayer(true, b, mapType));
                }
            }
        }

        return mapLayers;
    }

    public final MapLayerProvider createLayer(boolean text, EHBorder boundary, MapType mapType) {
        String type = text ? "text" : "granser";
        // Ids join the upper-cased type, the border id and the map type's string form, so each
        // border, type and map type combination gets its own id. For border 7, the text source
        // starts with PROPERTY_BOUNDARY_SOURCE_TEXT_7_.
        String source = String.format("PROPERTY_BOUNDARY_SOURCE_%s_%s_%s", type.toUpperCase(), boundary.getId(), mapType);
        String layer = String.format("PROPERTY_BOUNDARY_LAYER_%s_%s_%s", type.toUpperCase(), boundary.getId(), mapType);
        return new PropertyBoundaryLayer(this.mapboxMap, source, layer, text, boundary, mapType);
    }
}
