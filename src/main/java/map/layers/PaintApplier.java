/*
 * Sets a fixed array of property values on a layer once that layer is reported ready. The array is
 * kept by reference and not copied.
 */
package map.layers;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

public final class PaintApplier implements MapLayerProvider.LayerReadyListener {
    public final PropertyValue[] paints;

    public PaintApplier(PropertyValue[] paints) {
        this.paints = paints;
    }

    @Override
    public final void onLayerReady(Layer layer) {
        layer.setProperties(this.paints);
    }
}
