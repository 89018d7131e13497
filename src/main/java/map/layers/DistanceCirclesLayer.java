/*
 * Builds concentric rings around the last known location, one for each of the first nine
 * MapStyleConfig.ZOOM_RADII, and returns only the rings the current distance has reached.
 * buildFeatures rebuilds the cached list under this object's lock and visibleCircles filters it by
 * the same index into ZOOM_RADII, so the list and the table must stay in step. After distance
 * changes, visibleCircles can filter again without rebuilding the rings.
 */
package map.layers;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import app.helpers.ColorUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import com.application.hunting.R;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import androidx.core.content.ContextCompat;
import di.AppComponent;
import di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public final class DistanceCirclesLayer extends AnnotationLayer {
    /**
     * Entry i is the ring for ZOOM_RADII[i]; the list is only read or written while holding this
     * object's lock.
     */
    public final ArrayList<Feature> circles = new ArrayList<>();

    public Context context;
    /**
     * The threshold visibleCircles compares against each radius; it is public, so callers can
     * change it between calls.
     */
    public double distance;

    public DistanceCirclesLayer(@NonNull MapboxMap mapboxMap, double distance) {
        super(mapboxMap, "DISTANCE_CIRCLES_SOURCE", "DISTANCE_CIRCLES_LAYER", 1);
        this.distance = distance;
        this.context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
        getSettings().sourceId = "BASE_1_LAYER";
        getSettings().animated = true;
    }

    @Override
    public final List<Feature> buildFeatures() {
        // Build circles
        synchronized (this) {
            // Clearing comes before the location check, so with no known location the layer shows
            // no rings instead of old ones.
            circles.clear();
            final Location location = MapStyleConfig.locationHolder.getLastLocation();
            if (location != null) {
                final LatLng latLng = new LatLng(location);
                final float edgeWidth = MapStyleConfig.distanceCircleWidth;
                // The ring color is resolved from a color resource through the injected context.
                final String edgeColorHex = ColorUtils.toHexString(ContextCompat.getColor(context, R.color.easyhunt_logo_orange));
                Float edgeOpacity = 0.6f;

                // ZOOM_RADII must hold at least nine entries; each radius is also the distance from
                // which its ring shows.
                for (int i = 0; i < 9; i++) {
                    List<LatLng> coordinates = MapUtils.createCircle(latLng, MapStyleConfig.ZOOM_RADII[i]);
                    // Repeating the first point closes each ring.
                    coordinates.add(coordinates.get(0));
                    circles.add(createLineFeature(coordinates, edgeWidth, edgeColorHex, edgeOpacity));
                }
            }
        }

        return visibleCircles();
    }

    /**
     * Synchronized on the same monitor as the rebuild, so filtering never sees a half-filled list.
     */
    public final synchronized List<Feature> visibleCircles() {
        List<Feature> features = new ArrayList<>();

        for (int i = 0; i < circles.size(); i++) {
            // Only circles whose threshold the current distance reaches are shown
            if (distance >= MapStyleConfig.ZOOM_RADII[i]) {
                if (circles.get(i) != null) {
                    features.add(circles.get(i));
                }
            }
        }

        return features;
    }


}
