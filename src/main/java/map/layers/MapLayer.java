/*
 * Base for map layers. It holds the map, the source id, the layer id and a lazily created
 * LayerSettings, and gives default behavior that subclasses override. The live style layer is
 * looked up through the map's current style, either directly or through a callback once the style
 * has loaded.
 */
package map.layers;

import app.map.marker.MarkerSource;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.ArrayList;
import java.util.List;

public class MapLayer implements MapLayerProvider {
    public MapboxMap mapboxMap;
    public String sourceId;
    public LayerSettings settings;
    public String layerId;

    public MapLayer(MapboxMap mapboxMap, String sourceId, String layerId) {
        // Only the map and the layer id are required; the source id may be null.
        if (mapboxMap == null || layerId == null) {
            throw new IllegalArgumentException("Arguments 'mapboxMap' and 'layerId' can not be null");
        }
        this.mapboxMap = mapboxMap;
        this.sourceId = sourceId;
        this.layerId = layerId;
    }

    @Override
    @Deprecated
    public final Layer getLayer() {
        return this.mapboxMap.getStyle().getLayer(this.layerId);
    }

    public final void whenStyleLoaded(LayerReadyListener listener) {
        // The style may not be loaded yet, so the listener is wrapped in a StyleSourceCallback and
        // passed to the callback form of getStyle.
        this.mapboxMap.getStyle(new StyleSourceCallback(this, listener));
    }

    public final LayerSettings getSettings() {
        // Created on the first call and reused after that, so constructors and add methods all
        // edit the same instance.
        LayerSettings layerSettings = this.settings;
        if (layerSettings != null) {
            return layerSettings;
        }
        LayerSettings result = new LayerSettings();
        this.settings = result;
        return result;
    }

    @Override
    public List<MarkerSource.Marker> getMarkersNear(LatLng point) {
        // Returns a new empty list on each call, so callers may modify it.
        return new ArrayList();
    }

    @Override
    public final String getLayerId() {
        return this.layerId;
    }

    @Override
    public final String getSourceId() {
        return this.sourceId;
    }

    @Override
    public void reload() {
        throw new UnsupportedOperationException("Method displayLayer() should be overridden in inherited class");
    }

    @Override
    public void detach() {
        throw new UnsupportedOperationException("Method clearLayer() should be overridden in inherited class");
    }
}
