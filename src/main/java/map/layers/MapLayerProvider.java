/*
 * Contract for a map layer wrapper: source and layer ids, its Mapbox Layer, reloading, detaching,
 * and finding markers near a point.
 */
package map.layers;

import app.map.marker.MarkerSource;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.List;

public interface MapLayerProvider {
    String getSourceId();

    String getLayerId();

    void detach();

    List<MarkerSource.Marker> getMarkersNear(LatLng center);

    void reload();

    Layer getLayer();

    interface LayerReadyListener {
        void onLayerReady(Layer layer);
    }
}
