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
        // Collects the layer's markers from the stored objects, as every caller expects the
        // latest ones (map details, a created stand or symbol, new positions).
        this.markerLayerHelper.markerSource.markers = this.markerLayerHelper.collectMarkers();
        return this.markerLayerHelper.markerSource.toFeatureCollection();
    }

}
