/*
 * Shows a team map layer as WMS raster tiles. The constructor keeps the layer record and takes the
 * raster opacity from it, and createSourceOptions builds the tile URL from the team id and the
 * layer name.
 */
package map.layers;

import com.mapbox.mapboxsdk.style.sources.TileSet;
import app.prefs.Prefs;
import com.application.hunting.dao.EHMapLayer;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class TeamWmsLayerSource extends RasterMapLayer {

    public EHMapLayer mapLayer;

    /**
     * Create a raster map layer container
     *
     * @param mapboxMap the MapboxMap object
     * @param sourceId  source id used
     * @param layerId   layer id used
     */
    public TeamWmsLayerSource(MapboxMap mapboxMap, String sourceId, String layerId, EHMapLayer mapLayer) {
        super(mapboxMap, sourceId, layerId);
        this.mapLayer = mapLayer;
        LayerSettings settings = getSettings();
        settings.sourceId = "BASE_1_LAYER";
        settings.animated = false;
        settings.rasterOpacity = mapLayer.getLayerOpacity();
        settings.tileSize = 256;
    }

    @Override
    public final TileSet createSourceOptions() {
        String teamId = String.valueOf(Prefs.getTeamId());
        // The team id fills both the workspace path and the layer prefix, so team 42 with a layer
        // named forest asks for TEAM_42:forest. Width and height match tileSize 256, and Mapbox
        // fills the bbox placeholder with each tile's bounds.
        String url = String.format("https://geoserver.maps.example/geoserver/TEAM_%s/wms?service" +
                "=WMS&version=1.3&request=GetMap&layers=TEAM_%s:%s&styles=&width=%d&height=%d&tiled=true&srs=EPSG:3857&" +
                "format=image/vnd.jpeg-png&transparent=true&bbox={bbox-epsg-3857}", teamId, teamId, mapLayer.getName(),
                256, 256);
        TileSet options = new TileSet("2.2.0", url);
        // No tiles are requested below zoom 10.9.
        options.setMinZoom(10.9f);
        return options;
    }
}
