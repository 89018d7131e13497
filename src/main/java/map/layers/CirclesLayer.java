/*
 * Draws the team's stored circles as outlines. For each circle, the Mercator center is converted
 * to LatLng and MapUtils.createCircle builds a ring of points around it. The ring is closed by
 * repeating its first point and is drawn with the circle's border width and named color through
 * createDefaultLineFeature.
 */
package map.layers;

import androidx.annotation.NonNull;

import app.helpers.ColorUtils;
import app.hunting.query.HuntingQueries;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import com.application.hunting.dao.EHCircle;
import com.application.hunting.dao.EHCirclePosition;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public final class CirclesLayer extends AnnotationLayer {

    public CirclesLayer(@NonNull MapboxMap mapboxMap) {
        super(mapboxMap, "CIRCLES_SOURCE", "CIRCLES_LAYER", 1);
    }

    @Override
    public final List<Feature> buildFeatures() {
        // Only circles of the team id held in preferences are loaded.
        List<EHCircle> circles = HuntingQueries.findCirclesByTeam(HuntingQueries.openSession(), (long) Prefs.getTeamId());
        List<Feature> features = new ArrayList<>();
        double lineWidth;
        String borderColorHex;
        String fillColorHex;
        float borderOpacity;
        double fillOpacity;

        for (EHCircle circle : circles) {
            lineWidth = circle.getBorderWidth();
            borderColorHex = ColorUtils.colorNameToHex(circle.getBorderColor());
            if (circle.getBorderOpacity() != null) {
                borderOpacity = circle.getBorderOpacity().floatValue();
            }
            fillColorHex = ColorUtils.colorNameToHex(circle.getFillColor());
            if (circle.getFillOpacity() != null) {
                fillOpacity = circle.getFillOpacity().doubleValue();
            }

            double radius = circle.getRadius();
            // Every circle needs a center position; a null one throws on the next call.
            EHCirclePosition centerPosition = circle.getCenterPosition();

            // The stored radius is divided by 150000 before it is passed, so a radius of 300
            // becomes 0.002.
            final List<LatLng> coordinates = MapUtils.createCircle(
                    MapUtils.mercatorToLatLng(centerPosition.getLatitude(), centerPosition.getLongitude()),
                    radius / 150000.0);

            // Guards against createCircle returning fewer than two points, which could not form a
            // line.
            if (coordinates.size() > 1) {
                coordinates.add(coordinates.get(0));
                features.add(createDefaultLineFeature(coordinates, lineWidth, borderColorHex));
            }
        }
        return features;
    }

}
