package app.mapstyle;

import android.text.TextUtils;

import com.mapbox.mapboxsdk.maps.z_2;

/**
 * Callback that adds a layer and its supporting source at the requested position.<br>
 */
public final class LayerInsertionCallback implements z_2.b_2 {
    public final StyleLayerSpec spec;

    public LayerInsertionCallback(StyleLayerSpec spec) {
        this.spec = spec;
    }

    /**
     * The source is added before the layer is placed.
     */
    @Override
    public final void a(z_2 style) {
        // Remove instances if they already exist.
        if (style.j(spec.layer.b()) != null) {
            style.r(spec.layer.b());
        }
        if (style.m(spec.source.getId()) != null) {
            style.s(spec.source.getId());
        }

        // Add source & layer
        style.f(spec.source);
        // A null or empty baseLayerId, or one that is not found in the style, falls back to
        // style.c, and aboveBaseLayer is then ignored.
        if (!TextUtils.isEmpty(spec.baseLayerId) && style.j(spec.baseLayerId) != null) {
            if (spec.aboveBaseLayer) {
                style.d(spec.layer, spec.baseLayerId);
            } else {
                style.e(spec.layer, spec.baseLayerId);
            }
        } else {
            style.c(spec.layer);
        }
    }
}
