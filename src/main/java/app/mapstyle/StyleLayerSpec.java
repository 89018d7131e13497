/*
 * Bundles a source, a layer and an optional anchor layer id. addToMap hands the spec to a
 * LayerInsertionCallback, which runs once the map's style is loaded. It then replaces any source
 * and layer with the same ids and inserts the layer above or below the anchor, or on top when the
 * anchor id is empty or not in the style.
 */
package app.mapstyle;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

/**
 * Specification for adding a layer and its source to a map style.
 */
public final class StyleLayerSpec {
    public Source source;
    public Layer layer;
    public String baseLayerId;
    public boolean aboveBaseLayer;

    public StyleLayerSpec(Source source, Layer layer, String baseLayerId, boolean aboveBaseLayer) {
        this.source = source;
        this.layer = layer;
        this.baseLayerId = baseLayerId;
        this.aboveBaseLayer = aboveBaseLayer;
    }

    public final void addToMap(MapboxMap map) {
        map.getStyle(new LayerInsertionCallback(this));
    }
}
