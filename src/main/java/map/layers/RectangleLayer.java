/*
 * Draws the team's stored rectangles as closed outlines built from their north-east and south-west
 * corners, using each rectangle's border width and named color through createDefaultLineFeature.
 */
package map.layers;

import androidx.annotation.NonNull;

import app.helpers.ColorUtils;
import app.hunting.query.HuntingQueries;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import com.application.hunting.dao.EHRectangle;
import com.application.hunting.dao.EHRectangleNePosition;
import com.application.hunting.dao.EHRectangleSwPosition;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public final class RectangleLayer extends AnnotationLayer {

    public RectangleLayer(@NonNull MapboxMap mapboxMap) {
        super(mapboxMap, "RECTANGLES_SOURCE", "RECTANGLES_LAYER", 1);
    }

    @Override
    public final List<Feature> buildFeatures() {
        // Only rectangles of the team id held in preferences are loaded.
        List<EHRectangle> rectangles = HuntingQueries.findRectanglesByTeam(HuntingQueries.openSession(), (long) Prefs.getTeamId());
        List<Feature> features = new ArrayList<>();
        double lineWidth;
        String borderColorHex;
        String fillColorHex;
        float borderOpacity;
        double fillOpacity;
        for (EHRectangle rectangle : rectangles) {
            lineWidth = rectangle.getBorderWidth();
            borderColorHex = ColorUtils.colorNameToHex(rectangle.getBorderColor());
            if (rectangle.getBorderOpacity() != null) {
                borderOpacity = rectangle.getBorderOpacity().floatValue();
            }
            fillColorHex = ColorUtils.colorNameToHex(rectangle.getFillColor());
            if (rectangle.getFillOpacity() != null) {
                fillOpacity = rectangle.getFillOpacity().doubleValue();
            }

            final List<LatLng> coordinates = new ArrayList<>();

            // Both corners must be present; a null corner throws when its coordinates are read.
            EHRectangleNePosition nePosition = rectangle.getNePosition();
            EHRectangleSwPosition swPosition = rectangle.getSwPosition();

            // Here longitude is passed first; the corners are visited NE, then NE longitude with
            // SW latitude, then SW, then SW longitude with NE latitude, which traces the outline
            // without crossing.
            coordinates.add(MapUtils.mercatorToLatLng(nePosition.getLongitude(), nePosition.getLatitude()));
            coordinates.add(MapUtils.mercatorToLatLng(nePosition.getLongitude(), swPosition.getLatitude()));
            coordinates.add(MapUtils.mercatorToLatLng(swPosition.getLongitude(), swPosition.getLatitude()));
            coordinates.add(MapUtils.mercatorToLatLng(swPosition.getLongitude(), nePosition.getLatitude()));
            // The closed outline has five points, with the first repeated at the end.
            coordinates.add(coordinates.get(0)); // Loop the line

            features.add(createDefaultLineFeature(coordinates, lineWidth, borderColorHex));
        }
        return features;
    }
}
