/*
 * Draws the current team's borders as closed outlines, one line feature per border, using the
 * border's own width and its named color converted to hex, at opacity 0.8.
 */
package map.layers;

import androidx.annotation.NonNull;

import app.helpers.ColorUtils;
import app.hunting.query.HuntingQueries;
import com.application.hunting.dao.EHBorder;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public final class BorderLinesLayer extends AnnotationLayer {

    public BorderLinesLayer(@NonNull MapboxMap mapboxMap) {
        super(mapboxMap, "BORDERS_SOURCE", "BORDERS_LAYER", 1);
    }

    @Override
    public final List<Feature> buildFeatures() {
        List<EHBorder> borders = HuntingQueries.findBordersForCurrentTeam();
        List<Feature> features = new ArrayList<>();
        double lineWidth;
        String colorHex;
        float lineOpacity;

        for (EHBorder border : borders) {
            lineWidth = border.getLineWidth();
            colorHex = ColorUtils.colorNameToHex(border.getLineColor());
            if (border.getLineOpacity() != null) {
                lineOpacity = border.getLineOpacity().floatValue();
            }

            // The list gets a closing point appended below, so it has to be modifiable.
            final List<LatLng> coordinates = border.getLatLngList();

            if (coordinates.size() > 1) {
                // Repeating the first point closes the ring; a two-point border becomes a line out
                // and back.
                coordinates.add(coordinates.get(0));
                features.add(createLineFeature(coordinates, lineWidth, colorHex, 0.8f));
            }
        }
        return features;
    }
}
