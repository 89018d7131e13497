/*
 * Outlines every game area of the current team as lines. buildFeatures converts each area's nested
 * coordinate array into polygons of rings with MapUtils.toPolygonPoints and hands them to
 * polygonFeatures. That method makes one MultiLineString per polygon, styled through
 * LinePropertyUtils. All outlines share the configured outline color, opacity 1 and width 1.
 */
package map.layers;

import app.helpers.ColorUtils;
import app.hunting.query.HuntingQueries;
import app.map.marker.LinePropertyUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import com.application.hunting.dao.EHGameArea;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public final class GameAreaOutlinesSource extends AnnotationLayer {

    public GameAreaOutlinesSource(MapboxMap mapboxMap) {
        super(mapboxMap, "GAME_AREAS_OUTLINES_SOURCE",
                "GAME_AREAS_OUTLINES_LAYER", 1);

        LayerSettings settings = getSettings();
        settings.sourceId = "com.mapbox.annotations.points";
        settings.animated = false;
    }

    @Override
    public final List<Feature> buildFeatures() {
        List<EHGameArea> gameAreas = HuntingQueries.findGameAreasForCurrentTeam();
        List<Feature> features = new ArrayList<>();
        String color = ColorUtils.colorNameToHex(MapStyleConfig.gameAreaOutlineColor);
        Float opacity = 1.0F;

        for (EHGameArea area : gameAreas) {
            // toPolygonPoints returns one entry per polygon, each a list of rings, so an area with
            // two polygons yields two features.
            double[][][][] geometry = area.getGeometry().getCoordinates();
            List<List<List<Point>>> pointGroups = MapUtils.toPolygonPoints(geometry);
            List<Feature> polygonFeatures = polygonFeatures(pointGroups, color, opacity);
            features.addAll(polygonFeatures);
        }
        return features;
    }

    private List<Feature> polygonFeatures(List<List<List<Point>>> pointGroups, String lineColor, Float opacity) {
        List<Feature> features = new ArrayList<>();
        double lineWidth = 1.0D;
        for (List<List<Point>> points : pointGroups) {
            // Create a new MultiLineString object
            MultiLineString multiLineString = MultiLineString.fromLngLats(points);
            Feature lineFeature = Feature.fromGeometry(multiLineString);
            LinePropertyUtils.applyLineProperties(lineFeature, lineWidth, lineColor, opacity);
            features.add(lineFeature);
        }
        return features;
    }

}
