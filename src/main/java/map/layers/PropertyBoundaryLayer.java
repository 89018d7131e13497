/*
 * Raster layer of property boundary tiles from a WMS service whose base URL comes from a string
 * resource, clipped to a border's bounds. isText picks the "text" or "granser" WMS layer, and the
 * map type picks the server-side style. The constructor fixes 128-pixel tiles, a minimum zoom, and
 * opacity, hue and contrast from MapStyleConfig.
 */
package map.layers;

import androidx.annotation.NonNull;

import app.helpers.CollectionUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.map.MapType;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.TileSet;

public final class PropertyBoundaryLayer extends RasterMapLayer {
    public boolean isText;
    public EHBorder border;
    public MapType mapType;

    public PropertyBoundaryLayer(@NonNull MapboxMap mapboxMap, String sourceId, String layerId, boolean isText, EHBorder border, MapType mapType) {
        super(mapboxMap, sourceId, layerId);
        this.isText = isText;
        this.border = border;
        this.mapType = mapType;
        getSettings().sourceId = "BASE_1_LAYER";
        getSettings().animated = false;
        getSettings().minZoom = MapStyleConfig.boundaryMinZoom;
        getSettings().tileSize = 128;
        getSettings().rasterOpacity = MapStyleConfig.boundaryOpacity;
        getSettings().rasterHueRotate = MapStyleConfig.boundaryHueRotate;
        getSettings().rasterContrast = MapStyleConfig.boundaryContrast;
    }

    @Override
    public final TileSet createSourceOptions() {
        String url;
        int tileSize = 128;
        final String boundaryUrl = EasyhuntApp.appContext.getString(R.string.property_boundary_base_url);

        final String layers = isText ? "text" : "granser";

        final String styles;
        // Only EMAP, SATELLITE and ROAD are supported; any other map type throws
        // IllegalArgumentException when the source is built, not in the constructor.
        switch (mapType) {
            case EMAP:
                styles = "registerkarta";
                break;
            case SATELLITE:
                styles = "morkbakgrund";
                break;
            case ROAD:
                styles = "ljusbakgrund";
                break;
            default:
                throw new IllegalArgumentException(String.format("Unknown map type (%s) for property boundaries", mapType));
        }

        // For isText true and ROAD the query contains LAYERS=text&STYLES=ljusbakgrund and
        // width=128&height=128; the bbox placeholder stays literal for the map to fill.
        url = String.format("%s/?VERSION=1.3.0&SERVICE=WMS&REQUEST=GetMap&EXCEPTIONS=XML&LAYERS=%s&STYLES=%s&CRS=epsg:3857&BBOX={bbox-epsg-3857}&width=%s&height=%s&FORMAT=image/png",
                boundaryUrl, layers, styles, tileSize, tileSize);
        // Tile requests are limited to the border's bounds converted to LatLng.
        Float[] bounds = CollectionUtils.toFloatArray(MapUtils.convertBoundsToLatLng(border.getBounds()));

        TileSet options = new TileSet("2.2.0", url);
        options.setBounds(bounds);
        options.setAttribution("Fastighetsgr\u00e4nser \u00a9 Lantm\u00e4teriet");

        return options;
    }
}
