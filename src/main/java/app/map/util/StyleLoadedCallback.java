/*
 * Applies layer visibility only when the style that finished loading has the URL captured by
 * MapUtils.addStyleLayers; it then reads the saved map type and the current team's country code
 * and queues a LayerVisibilityUpdater on the same map.
 */
package app.map.util;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import app.helpers.TeamUtils;
import app.prefs.Prefs;

import java.util.List;

/**
 * Callback to apply visibility settings once a style has finished loading.
 */
public final class StyleLoadedCallback implements Style.OnStyleLoaded {
    public final String styleId;
    public final MapboxMap mapboxMap;
    public final List layerIds;

    public StyleLoadedCallback(String styleId, MapboxMap mapboxMap, List layerIds) {
        this.styleId = styleId;
        this.mapboxMap = mapboxMap;
        this.layerIds = layerIds;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        var styleId = this.styleId;
        var mapboxMap = this.mapboxMap;
        var layerIds = this.layerIds;
        // styleId must be non-null; a load of a style with a different URL does nothing.
        if (styleId.equals(style.getUrl())) {
            if (layerIds != null) {
                var prefsMapType = Prefs.getMapType();
                var team = TeamUtils.getCurrentTeam();
                // No current team gives a null code, hiding every country-specific terrain layer.
                var isoCode = team != null ? team.getCountryIsoCode() : null;
                mapboxMap.getStyle(new LayerVisibilityUpdater(layerIds, prefsMapType, isoCode));
            }
        }
    }
}
