/*
 * Once the map style has loaded, walks the given layer ids and shows or hides each layer the style
 * holds according to a MapType and a country ISO code. StyleLoadedCallback builds it with the map
 * type from Prefs and the current team's code, so both are fixed when it is created. Every switch
 * goes through MapUtils.setLayerVisible.
 */
package app.map.util;

import com.application.hunting.map.MapType;
import com.application.hunting.map.enums.Country;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.List;

/**
 * Applies layer visibility changes after style load; created by StyleLoadedCallback.
 */
public final class LayerVisibilityUpdater implements Style.OnStyleLoaded {
    public final MapType mapType;
    /**
     * Raw list cast to List<String> in onStyleLoaded, so every element must be a String or the
     * loop throws ClassCastException.
     */
    public final List layerIds;
    /**
     * May be null when there is no team; equals against a Country code is then false, so every
     * country-specific terrain layer is hidden.
     */
    public final String countryCode;

    public LayerVisibilityUpdater(List layerIds, MapType mapType, String countryCode) {
        this.layerIds = layerIds;
        this.mapType = mapType;
        this.countryCode = countryCode;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        var layerIds = this.layerIds;
        var mapType = this.mapType;
        var countryCode = this.countryCode;
        for (String id : (List<String>) layerIds) {
            var layer = style.getLayer(id);
            // getLayer returns null for an id this style lacks, so such ids are skipped.
            if (layer != null) {
                switch (id) {
                    case "satellite":
                        MapUtils.setLayerVisible(layer, MapType.EMAP == mapType);
                        break;
                    case "only_satellite":
                        // The OWN map type reuses the satellite-only layers.
                        MapUtils.setLayerVisible(layer, MapType.SATELLITE == mapType || MapType.OWN == mapType);
                        break;
                    case "only_road":
                        MapUtils.setLayerVisible(layer, MapType.ROAD == mapType);
                        break;
                    case "terrain":
                        MapUtils.setLayerVisible(layer, MapType.TERRAIN == mapType);
                        break;
                    case "terrain_no":
                    case "terrain_no_pb":
                        // Example: TERRAIN with the Norway ISO code shows terrain_no and
                        // terrain_no_pb, while the Finnish and Swedish terrain layers below are
                        // hidden.
                        MapUtils.setLayerVisible(layer, MapType.TERRAIN == mapType && Country.NORWAY.getIsoCode().equals(countryCode));
                        break;
                    case "terrain_fi_1m":
                    case "terrain_fi_8m":
                    case "terrain_fi_100k":
                    case "terrain_fi_250k":
                    case "terrain_fi_500k":
                    case "terrain_fi_4m":
                    case "terrain_fi_2m":
                    case "terrain_fi_050k":
                    case "terrain_fi_010k":
                    case "terrain_fi_pb_label":
                    case "terrain_fi_pb_line":
                        MapUtils.setLayerVisible(layer, MapType.TERRAIN == mapType && Country.FINLAND.getIsoCode().equals(countryCode));
                        break;
                    case "terrain_sw":
                        MapUtils.setLayerVisible(layer, MapType.TERRAIN == mapType && Country.SWEDEN.getIsoCode().equals(countryCode));
                        break;
                    case "realestate":
                    case "realestate_text":
                        // Real-estate layers are hidden for every map type and country.
                        MapUtils.setLayerVisible(layer, false);
                        break;
                    case "com.mapbox.annotations.points":
                        // Annotation points stay visible whatever the map type.
                        MapUtils.setLayerVisible(layer, true);
                        break;
                    case "mapbox-location-shadow-layer":
                    case "mapbox-location-background-layer":
                    case "mapbox-location-bearing-layer":
                    case "mapbox-location-accuracy-layer":
                    case "mapbox-location-foreground-layer":
                    case "road_satellite":
                        // Location-component and road_satellite layers keep whatever visibility
                        // they already have.
                        break;
                    default:
                        // Any id not listed above is shown only on the EMAP map type and hidden on
                        // all others.
                        MapUtils.setLayerVisible(layer, MapType.EMAP == mapType);
                }
            }
        }
    }
}
