package app.map.layers;

import com.mapbox.geojson.FeatureCollection;

import app.tasks.AsyncTaskLoader;
import map.layers.MarkerLayer;

/**
 * Collects the features of a {@link MarkerLayer} again, stores them in
 * {@link MarkerLayer#markerSource} and returns them as a {@link FeatureCollection}.
 */
public final class MarkerLayerRefreshTask extends AsyncTaskLoader {

    public MarkerLayer markerLayerHelper;

    public MarkerLayerRefreshTask(
            MarkerLayer markerLayerHelper,
            LoaderCallbacks<FeatureCollection> callbacks) {
        super(callbacks);
        if (markerLayerHelper == null) {
            // A null layer is rejected at construction, not later on the background thread.
            throw new IllegalArgumentException("Argument 'markerLayerHelper' cannot be null");
        }
        this.markerLayerHelper = markerLayerHelper;
    }

    @Override
    public final Object loadInBackground() {
        // The features are stored before the collection is built, so the returned collection
        // reflects this refresh. The store happens on the background thread.
        this.markerLayerHelper.markerSource.markers = this.markerLayerHelper.collectMarkers();
        return this.markerLayerHelper.markerSource.toFeatureCollection();
    }

}
