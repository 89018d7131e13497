/*
 * Applies one fixed flag in two places. It sets the visibility of each map layer reported ready,
 * and calls View.setEnabled on each visited object, which must be an Android View or the cast
 * throws.
 */
package app.map;

import android.view.View;

import com.mapbox.mapboxsdk.style.layers.Layer;

import app.map.util.MapUtils;
import map.layers.MapLayerProvider;
import ui.ViewVisitor;

public final class LayerToggleListener implements MapLayerProvider.LayerReadyListener, ViewVisitor {

    private final boolean enabled;

    public LayerToggleListener(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onLayerReady(Layer layer) {
        MapUtils.setLayerVisible(layer, enabled);
    }

    public void setViewEnabled(Object view) {
        ((View) view).setEnabled(enabled);
    }
}
