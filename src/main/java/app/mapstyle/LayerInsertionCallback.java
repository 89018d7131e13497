package app.mapstyle;

import android.text.TextUtils;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * Callback that adds a layer and its supporting source at the requested position.<br>
 */
public final class LayerInsertionCallback implements Style.OnStyleLoaded {
    public final StyleLayerSpec spec;

    public LayerInsertionCallback(StyleLayerSpec spec) {
        this.spec = spec;
    }

    /**
     * The source is added before the layer is placed.
     */
    @Override
    public final void onStyleLoaded(Style style) {
        // Remove instances if they already exist.
        if (style.getLayer(spec.layer.getId()) != null) {
            style.removeLayer(spec.layer.getId());
        }
        if (style.getSource(spec.source.getId()) != null) {
            style.removeSource(spec.source.getId());
        }

        // Add source & layer
        style.addSource(spec.source);
        // A null or empty baseLayerId, or one that is not found in the style, falls back to
        // style.c, and aboveBaseLayer is then ignored.
        if (!TextUtils.isEmpty(spec.baseLayerId) && style.getLayer(spec.baseLayerId) != null) {
            if (spec.aboveBaseLayer) {
                style.addLayerAbove(spec.layer, spec.baseLayerId);
            } else {
                style.addLayerBelow(spec.layer, spec.baseLayerId);
            }
        } else {
            style.addLayer(spec.layer);
        }
    }
}
