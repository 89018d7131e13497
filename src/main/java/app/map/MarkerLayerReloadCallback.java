/*
 * On a reload, swaps the marker layer's source for the newly loaded FeatureCollection. It then
 * calls the Refresher, if one was given, so the refresher runs only after the new features are in
 * place.
 */
package app.map;

import com.mapbox.geojson.FeatureCollection;

import app.map.marker.Refresher;
import app.tasks.AsyncTaskLoader;
import map.layers.MarkerLayer;

public final class MarkerLayerReloadCallback extends AsyncTaskLoader.LoaderCallbacks {

    private final MarkerLayer markerLayer;
    private final Refresher refresher;

    public MarkerLayerReloadCallback(final MarkerLayer markerLayer, final Refresher refresher) {
        this.markerLayer = markerLayer;
        this.refresher = refresher;
    }

    @Override
    public void onResult(Object featureCollection) {
        final FeatureCollection result = (FeatureCollection) featureCollection;
        markerLayer.updateSource(result);
        // A null refresher is allowed and skipped.
        if (refresher != null) {
            refresher.refresh();
        }
    }

}
