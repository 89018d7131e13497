/*
 * Holds one enabled flag. It applies the flag as the visibility of each map layer reported ready,
 * and as the enabled state of each visited object, which must be an Android View or the cast
 * throws.
 */
package app.map;

import android.view.View;

import com.mapbox.mapboxsdk.style.layers.Layer;

import app.map.util.MapUtils;
import map.layers.MapLayerProvider;
import ui.ViewVisitor;

public final class LayerVisibilityListener implements MapLayerProvider.LayerReadyListener, ViewVisitor {

    private final boolean enabled;

    public LayerVisibilityListener(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onLayerReady(Layer layer) {
        MapUtils.setLayerVisible(layer, enabled);
    }

    @Override
    public void setViewEnabled(Object view) {
        ((View) view).setEnabled(enabled);
    }
}
