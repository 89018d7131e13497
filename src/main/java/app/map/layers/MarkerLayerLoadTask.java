package app.map.layers;

import com.mapbox.geojson.FeatureCollection;

import app.tasks.AsyncTaskLoader;
import map.layers.MarkerLayer;

/**
 * Returns the {@link FeatureCollection} of {@link MarkerLayer#markerSource}
 * from a background task.
 */
public final class MarkerLayerLoadTask extends AsyncTaskLoader {

    public MarkerLayer markerLayerHelper;

    public MarkerLayerLoadTask(
            MarkerLayer markerLayerHelper,
            LoaderCallbacks<FeatureCollection> callbacks) {
        super(callbacks);
        // A null layer is rejected at construction, not later on the background thread.
        if (markerLayerHelper == null) {
            throw new IllegalArgumentException("Argument 'markerLayerHelper' cannot be null");
        }
        this.markerLayerHelper = markerLayerHelper;
    }

    @Override
    public final Object loadInBackground() {
        // Returns what the marker source already holds; unlike the refresh task, it does not
        // collect features again.
        return this.markerLayerHelper.markerSource.toFeatureCollection();
    }

}
