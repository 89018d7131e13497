/*
 * Style-load callback that swaps fresh features into an existing marker source.
 */
package app.map.marker;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

/**
 * Puts the given features into the GeoJSON source of the marker source once the style is loaded.
 */
public final class SourceDataUpdater implements Style.OnStyleLoaded {

    public final MarkerSource markerSource;
    public final FeatureCollection features;

    public SourceDataUpdater(MarkerSource markerSource, FeatureCollection features) {
        this.markerSource = markerSource;
        this.features = features;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MarkerSource markerSource = this.markerSource;
        FeatureCollection features = this.features;
        GeoJsonSource source = (GeoJsonSource) style.getSource(markerSource.sourceId);
        if (source != null) {
            source.setGeoJson(features);
        }
    }
}
