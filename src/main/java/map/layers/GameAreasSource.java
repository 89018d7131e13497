/*
 * Fills every game area of the current team with its own color. buildFeatures turns each area into
 * one MultiPolygon feature and stores the outline color, fill color and opacity as feature
 * properties. addFillLayer then creates a FillLayer whose paint properties read those values back
 * by name with Expression.get. The property keys in both methods must therefore stay identical, or
 * the layer finds no value for them. Every area gets the configured outline color and an opacity
 * of 0.2, while the fill color comes from the area's own color name.
 */
package map.layers;

import android.text.TextUtils;

import app.helpers.ColorUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import app.hunting.query.HuntingQueries;
import app.mapstyle.StyleLayerSpec;
import com.application.hunting.dao.EHGameArea;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

public final class GameAreasSource extends FeatureLayerController {

    public GameAreasSource(MapboxMap mapboxMap) {
        super(mapboxMap, "GAME_AREAS_SOURCE",
                "GAME_AREAS_LAYER");
        LayerSettings settings = getSettings();
        settings.sourceId = "com.mapbox.annotations.points";
        settings.animated = false;
    }

    @Override
    public final List<Feature> buildFeatures() {
        List<EHGameArea> dbGameAreas = HuntingQueries.findGameAreasForCurrentTeam();

        List<Feature> gameAreas = new ArrayList<>();

        for (EHGameArea dbGameArea : dbGameAreas) {

            String fillOutlineColor = ColorUtils.colorNameToHex(MapStyleConfig.gameAreaOutlineColor);
            String fillColor = ColorUtils.colorNameToHex(dbGameArea.getColor());
            Float fillOpacity = 0.2F;
            double[][][][] geometry = dbGameArea.getGeometry().getCoordinates();
            List<List<List<Point>>> pointGroups = MapUtils.toPolygonPoints(geometry);
            MultiPolygon multipolygon = MultiPolygon.fromLngLats(pointGroups);
            Feature feature = Feature.fromGeometry(multipolygon);

            // A color that converts to null or empty is left off the feature instead of being
            // stored as an empty string.
            if (!TextUtils.isEmpty(fillOutlineColor)) {
                feature.addStringProperty("fillOutlineColor", fillOutlineColor);
            }
            if (!TextUtils.isEmpty(fillColor)) {
                feature.addStringProperty("fillColor", fillColor);
            }
            if (fillOpacity != null) {
                feature.addNumberProperty("fillOpacity", fillOpacity);
            }
            gameAreas.add(feature);
        }
        return gameAreas;
    }

    public final void addFillLayer(boolean selected) {
        LayerSettings settings = getSettings();
        // The source comes from createSource, and the layer is bound to the layerId and sourceId
        // fields. settings.sourceId and settings.animated are passed on separately to
        // StyleLayerSpec, which adds the source and layer to the map.
        GeoJsonSource s = createSource();
        Layer l = new FillLayer(layerId, sourceId);
        l.setProperties(PropertyFactory.fillOutlineColor(Expression.get("fillOutlineColor")),
                PropertyFactory.fillColor(Expression.get("fillColor")),
                PropertyFactory.fillOpacity(Expression.get("fillOpacity")));
        new StyleLayerSpec(s, l, settings.sourceId, settings.animated).addToMap(mapboxMap);
    }
}
