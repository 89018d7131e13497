package app.map.util;

import com.mapbox.mapboxsdk.maps.w_2;
import com.mapbox.mapboxsdk.maps.z_2;

import app.helpers.TeamUtils;
import app.prefs.Prefs;

import java.util.List;

/**
 * Callback to apply visibility settings once a style has finished loading.
 */
public final class StyleLoadedCallback implements z_2.b_2 {
    public final String styleId;
    public final w_2 mapboxMap;
    public final List layerIds;

    public StyleLoadedCallback(String styleId, w_2 mapboxMap, List layerIds) {
        this.styleId = styleId;
        this.mapboxMap = mapboxMap;
        this.layerIds = layerIds;
    }

    @Override
    public final void a(z_2 style) {
        var styleId = this.styleId;
        var mapboxMap = this.mapboxMap;
        var layerIds = this.layerIds;
        // Acts only when style.p() equals styleId; a null styleId would throw here.
        if (styleId.equals(style.p())) {
            if (layerIds != null) {
                var prefsMapType = Prefs.getMapType();
                // Without a current team the country code is null, so no country-specific terrain
                // layer becomes visible.
                var team = TeamUtils.getCurrentTeam();
                var isoCode = team != null ? team.getCountryIsoCode() : null;
                mapboxMap.m(new LayerVisibilityUpdater(layerIds, prefsMapType, isoCode));
            }
        }
    }
}
