/*
 * Base for map layers whose content is a GeoJSON feature list. Subclasses build the features, and
 * each update wraps them in a collection that MapStyleCallback writes into the layer's source once
 * the map style has loaded.
 */
package map.layers;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

public abstract class FeatureLayerController extends MapLayer {

    public abstract List<Feature> buildFeatures();

    public FeatureLayerController(MapboxMap mapboxMap, String sourceId, String layerId) {
        super(mapboxMap, sourceId, layerId);
    }

    @Override
    public final void reload() {
        // Passing null makes updateFeatures rebuild the features through buildFeatures().
        updateFeatures(null);
    }

    @Override
    public final void detach() {
        // An empty list clears the source's features without removing the source.
        updateFeatures(new ArrayList<>());
    }

    public final void updateFeatures(final List<Feature> features) {
        FeatureCollection fc;
        if (features != null) {
            fc = FeatureCollection.fromFeatures(features);
        } else {
            fc = FeatureCollection.fromFeatures(buildFeatures());
        }
        setFeatureCollection(fc);
    }

    public void setFeatureCollection(FeatureCollection featureCollection) {
        // getStyle runs the callback once the style is loaded, so an update requested earlier is
        // applied later.
        mapboxMap.getStyle(new MapStyleCallback(this,
                featureCollection, MapStyleCallback.TYPE_UPDATE_FC));
    }

    public final GeoJsonSource createSource() {
        // The source starts empty, and features reach it later through updateFeatures.
        final FeatureCollection fc = FeatureCollection.fromFeatures(new ArrayList<Feature>());
        return new GeoJsonSource(sourceId, fc);
    }
}
