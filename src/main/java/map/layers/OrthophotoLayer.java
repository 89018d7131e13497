/*
 * Raster layer of orthophoto tiles fetched from a WMS endpoint and limited to the bounding box of
 * a given border. The constructor stores the border and calls applyStyle, which takes raster
 * opacity, hue, contrast and brightness from MapStyleConfig according to whether the user's map
 * type is satellite. createSourceOptions builds a TileSet whose URL asks for 256-pixel EPSG:3857
 * tiles, leaving the {bbox-epsg-3857} placeholder for the map to fill for each tile.
 */
package map.layers;

import androidx.annotation.NonNull;

import app.helpers.CollectionUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.map.MapType;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.TileSet;

public final class OrthophotoLayer extends RasterMapLayer {
    public EHBorder border;

    public OrthophotoLayer(@NonNull MapboxMap mapboxMap, String sourceId, String layerId, EHBorder border) {
        super(mapboxMap, sourceId, layerId);
        this.border = border;
        // The map type is read once here; if it changes later, applyStyle must run again for the
        // raster settings to follow it.
        applyStyle();
    }

    @Override
    public final TileSet createSourceOptions() {
        Integer size = 256;
        // The border's bounds are converted to LatLng so tiles are requested only inside that
        // area.
        Float[] bounds = CollectionUtils.toFloatArray(MapUtils.convertBoundsToLatLng(border.getBounds()));
        // Both %d placeholders take size, so width and height are 256.
        TileSet rasterSourceOptions = new TileSet("2.2.0", String.format("https://geoserver.maps.example/geoserver/wms?version=1.3&service=WMS&request=GetMap&exceptions=XML&layers=ortofoto:ortofoto&styles=&srs=epsg:3857&bbox={bbox-epsg-3857}&width=%d&height=%d&format=image/vnd.jpeg-png&transparent=true&tiled=true", size, size));
        rasterSourceOptions.setBounds(bounds);
        // No tiles are requested below zoom 10.9.
        rasterSourceOptions.setMinZoom(10.9F);
        rasterSourceOptions.setAttribution("Fastighetsgr\u00e4nser \u00a9 Lantm\u00e4teriet");
        return rasterSourceOptions;
    }


    public final void applyStyle() {
        // The two branches share sourceId, animation and tile size; only the non-satellite branch
        // sets saturation, and the other values come from separate config fields.
        if(Prefs.getMapType() == MapType.SATELLITE) {
            getSettings().sourceId = "satellite";
            getSettings().animated = true;
            getSettings().rasterOpacity = MapStyleConfig.satelliteOrthophotoOpacity;
            getSettings().rasterHueRotate = MapStyleConfig.satelliteOrthophotoHueRotate;
            getSettings().rasterContrast = MapStyleConfig.satelliteOrthophotoContrast;
            getSettings().rasterBrightnessMin = MapStyleConfig.satelliteOrthophotoBrightnessMin;
            getSettings().tileSize = 256;
        } else {
            getSettings().sourceId = "satellite";
            getSettings().animated = true;
            getSettings().rasterOpacity = MapStyleConfig.orthophotoOpacity;
            getSettings().rasterHueRotate = MapStyleConfig.orthophotoHueRotate;
            getSettings().rasterContrast = MapStyleConfig.orthophotoContrast;
            getSettings().rasterBrightnessMin = MapStyleConfig.orthophotoBrightnessMin;
            getSettings().rasterSaturation = MapStyleConfig.orthophotoSaturation;
            getSettings().tileSize = 256;
        }
    }
}
