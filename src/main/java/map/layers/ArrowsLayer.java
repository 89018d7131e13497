/*
 * Draws the current team's arrows as polylines. Each arrow's stored positions are converted from
 * Mercator to LatLng in their stored order. Every arrow with at least two points becomes one line
 * feature with width 3, the arrow_color resource and opacity 0.6.
 */
package map.layers;

import androidx.annotation.NonNull;

import app.hunting.query.HuntingQueries;
import app.helpers.ColorUtils;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import com.application.hunting.R;
import com.application.hunting.dao.EHArrow;
import com.application.hunting.dao.EHArrowPosition;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.ArrayList;
import java.util.List;

public final class ArrowsLayer extends AnnotationLayer {

    public ArrowsLayer(@NonNull MapboxMap mapboxMap) {
        super(mapboxMap, "ARROWS_LINES_SOURCE", "ARROWS_LINES_LAYER", 1);
        LayerSettings settings = getSettings();
        settings.lineCap = Property.LINE_CAP_ROUND;
    }

    @Override
    public final List<Feature> buildFeatures() {
        // The team id from preferences selects which arrows are loaded; arrows of other teams
        // never reach the layer.
        List<EHArrow> arrows = HuntingQueries.findArrowsByTeam(HuntingQueries.openSession(), (long) Prefs.getTeamId());
        List<Feature> features = new ArrayList<>();
        double lineWidth = 3;

        // The color is resolved once per build and shared by every arrow feature.
        String colorHex = ColorUtils.toHexString(ColorUtils.getColor(R.color.arrow_color));
        Float lineOpacity = 0.6f;
        for (EHArrow arrow : arrows) {
            final List<EHArrowPosition> positions = arrow.getPositions();

            final List<LatLng> coordinates = new ArrayList<>();
            for (EHArrowPosition position : positions) {
                // Here latitude is passed first and longitude second.
                coordinates.add(MapUtils.mercatorToLatLng(position.getLatitude(), position.getLongitude()));
            }

            // Arrows with zero or one position are skipped, because a line needs at least two
            // points.
            if (coordinates.size() > 1) {
                features.add(createLineFeature(coordinates, lineWidth, colorHex, lineOpacity));
            }
        }
        return features;
    }


}
