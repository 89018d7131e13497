/*
 * Runs the feature building of a FeatureLayerController off the main thread and hands the result
 * to the callback as one FeatureCollection.
 */
package app.map.layers;

import com.mapbox.geojson.FeatureCollection;

import app.tasks.AsyncTaskLoader;
import map.layers.FeatureLayerController;

/**
 * Builds a {@link FeatureCollection} from the features of a
 * {@link FeatureLayerController} in the background.
 */
public final class FeatureLayerLoadTask extends AsyncTaskLoader {

    public FeatureLayerController layerHelper;

    public FeatureLayerLoadTask(
            FeatureLayerController helper,
            LoaderCallbacks<FeatureCollection> callback) {
        super(callback);
        // A null helper is rejected here so the failure shows at construction instead of later
        // inside the background load.
        if (helper == null) {
            throw new IllegalArgumentException("Argument 'layerHelper' cannot be null");
        }
        this.layerHelper = helper;
    }

    @Override
    public final Object loadInBackground() {
        return FeatureCollection.fromFeatures(layerHelper.buildFeatures());
    }
}
