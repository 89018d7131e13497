/*
 * Draws one closed outline ring around each position in userPositions, with the ring's radius
 * taken from that position's accuracy. Each ring is emitted as a line feature for the annotation
 * layer set up in the constructor. Callers must assign userPositions before features are built. A
 * null list gives no features.
 */
package map.layers;

import com.application.hunting.R;
import com.application.hunting.dao.EHUserPosition;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import app.helpers.ColorUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

public final class AccuracyCircleLayer extends AnnotationLayer {

    /**
     * Read only by buildFeatures; null is treated the same as an empty list.
     */
    public List<EHUserPosition> userPositions;

    public AccuracyCircleLayer(MapboxMap mapbox) {
        super(mapbox, "ACCURACY_CIRCLES_SOURCE",
                "ACCURACY_CIRCLES_LAYER", 1);

        // The settings object comes from the base class, so it is changed only after super() has
        // run.
        LayerSettings layerSettings = this.getSettings();
        layerSettings.sourceId = "BASE_1_LAYER";
        layerSettings.animated = true;
    }

    @Override
    public final List<Feature> buildFeatures() {
        List<Feature> features = new ArrayList<>();

        if (userPositions != null) {
            for (EHUserPosition position : userPositions) {
                double lineWidth = MapStyleConfig.lineWidth;
                String lineColorHex = ColorUtils.getColorHexFromRes(R.color.accuracy_circle_color);
                LatLng center = new LatLng(position.getLatitude(), position.getLongitude());
                ArrayList<LatLng> circleLatLngList = MapUtils.createCircle(center, position.getAccuracy());
                // A ring needs at least two points to form a line, so a position whose circle
                // yields fewer is skipped. Appending the first point makes the line end where it
                // began; for example, points p0..p63 become p0..p63,p0.
                if (circleLatLngList.size() > 1) {
                    // close the ring
                    LatLng firstLatLng = circleLatLngList.get(0);
                    circleLatLngList.add(firstLatLng);
                    // All rings share this fixed opacity, the global line width and one color
                    // resource.
                    Float opacity = 0.4f;
                    Feature f = createLineFeature(circleLatLngList, lineWidth, lineColorHex, opacity);
                    features.add(f);
                }
            }
        }

        return features;
    }
}
