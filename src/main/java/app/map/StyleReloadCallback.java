/*
 * Finishes a style load for the fragment. If the loaded style is not the requested URL, it
 * requests that style again and lets StyleChangeCallback finish the work. Otherwise it restores
 * cached features, location tracking and orthophoto paints, and refreshes layer visibility. It
 * then signals that the map is ready, and refreshes content if the team changed.
 */
package app.map;

import com.mapbox.mapboxsdk.maps.Style;

import app.map.util.MapUtils;
import map.layers.MapLayerProvider;
import map.layers.OrthophotoLayer;
import map.layers.PaintApplier;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

public final class StyleReloadCallback implements Style.OnStyleLoaded {

    private final HuntingMapFragment mapFragment;
    private final String styleUrl;

    public StyleReloadCallback(final HuntingMapFragment mapFragment, final String styleUrl) {
        this.mapFragment = mapFragment;
        this.styleUrl = styleUrl;
    }

    @Override
    public void onStyleLoaded(final Style style) {
        if (!styleUrl.equals(style.getUrl())) {
            // the loaded style is not the requested one, so the requested one is set
            mapFragment.mapboxMap
                    .setStyle(styleUrl, new StyleChangeCallback(mapFragment, styleUrl));
            return;
        }

        MapUtils.addStyleLayers(mapFragment.mapboxMap, mapFragment.cachedFeatures);

        if (mapFragment.locationHelper != null) {
            // The camera mode is read from the fragment before enable and set after it, so
            // enabling tracking does not decide the final mode.
            final int cameraTrackingMode = mapFragment.getCameraMode();
            mapFragment.locationHelper.enable();
            mapFragment.locationHelper.setCameraMode(cameraTrackingMode);
        }

        for (final Object mapLayerProvider : mapFragment.orthoLayerHelpers.values()) {
            final OrthophotoLayer orthophotoLayer = (OrthophotoLayer) mapLayerProvider;
            orthophotoLayer.applyStyle();
            final PropertyValue[] paints = orthophotoLayer.buildPaints(orthophotoLayer.getSettings());
            // The paints are built from the layer's current settings now and applied by
            // PaintApplier when that layer's style is loaded.
            orthophotoLayer.whenStyleLoaded(new PaintApplier(paints));
        }

        mapFragment.updateOwnMapStyle();
        mapFragment.updateBorderOrtoVisibility();
        mapFragment.updatePropertyBoundariesVisibility();

        // Readiness is signalled only after the layers and their visibility are restored.
        mapFragment.notifyMapReady();

        if (mapFragment.teamChanged) {
            mapFragment.refreshMapContent();
        }
    }

}
