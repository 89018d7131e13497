/*
 * Replaces a marker layer's source data with a freshly loaded FeatureCollection, then runs the
 * optional Refresher. With RefreshCallback, for example, the accuracy circles are updated after
 * the new data is in place.
 */
package app.map;

import com.mapbox.geojson.FeatureCollection;

import app.map.marker.Refresher;
import app.tasks.AsyncTaskLoader;
import map.layers.MarkerLayer;

public final class MarkerLayerLoadCallback extends AsyncTaskLoader.LoaderCallbacks {

    private final MarkerLayer markerLayer;
    private final Refresher refresher;

    public MarkerLayerLoadCallback(final MarkerLayer markerLayer, final Refresher refresher) {
        this.markerLayer = markerLayer;
        this.refresher = refresher;
    }

    @Override
    public void onResult(Object featureCollection) {
        final FeatureCollection result = (FeatureCollection) featureCollection;
        markerLayer.updateSource(result);
        // A null refresher is allowed and simply skipped.
        if (refresher != null) {
            refresher.refresh();
        }
    }

}
