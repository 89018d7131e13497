/*
 * Passes the result of an asynchronous load to a feature layer. The untyped result must be a
 * GeoJSON FeatureCollection, or the cast throws ClassCastException.
 */
package app.map;

import com.mapbox.geojson.FeatureCollection;

import app.tasks.AsyncTaskLoader;
import map.layers.FeatureLayerController;

public final class FeatureCollectionCallback extends AsyncTaskLoader.LoaderCallbacks {

    private final FeatureLayerController featureLayer;

    public FeatureCollectionCallback(final FeatureLayerController featureLayer) {
        this.featureLayer = featureLayer;
    }

    @Override
    public void onResult(Object featureCollection) {
        final FeatureCollection result = (FeatureCollection) featureCollection;
        featureLayer.setFeatureCollection(result);
    }

}
