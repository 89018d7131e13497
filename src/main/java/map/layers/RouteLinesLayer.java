/*
 * Turns the current team's stored lines into GeoJSON line features for a line annotation layer.
 * For each line it reads the width, maps the color name to hex, and converts each stored position
 * through MapUtils.mercatorToLatLng before building the feature.
 */
package map.layers;

import app.helpers.ColorUtils;
import app.hunting.query.HuntingQueries;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import com.application.hunting.dao.EHLine;
import com.application.hunting.dao.EHLinePosition;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public final class RouteLinesLayer extends AnnotationLayer {
    public RouteLinesLayer(MapboxMap mapboxMap) {
        // Type 1 gives the line defaults from AnnotationLayer, including a fixed empty dash
        // pattern.
        super(mapboxMap, "LINES_SOURCE", "LINES_LAYER", 1);
    }

    @Override
    public final List<Feature> buildFeatures() {
        List<EHLine> lines = HuntingQueries.findLinesByTeam(HuntingQueries.openSession(), (long) Prefs.getTeamId());
        List<Feature> features = new ArrayList<>();
        for (EHLine line : lines) {
            double lineWidth = line.getLineWidth();
            String color = ColorUtils.colorNameToHex(line.getLineColor());
            // the line's own opacity is read but not applied; lines use the default opacity
            if (line.getLineOpacity() != null) {
                line.getLineOpacity().floatValue();
            }
            List<EHLinePosition> positions = line.getPositions();
            List<LatLng> points = new ArrayList<>();
            for (EHLinePosition pos : positions) {
                points.add(MapUtils.mercatorToLatLng(pos.getLatitude().doubleValue(), pos.getLongitude().doubleValue()));
            }
            // A line needs at least two points. A line with zero or one position is dropped, so
            // the result can hold fewer features than there are stored lines.
            if (points.size() > 1) {
                features.add(createDefaultLineFeature(points, lineWidth, color));
            }
        }
        return features;
    }
}
