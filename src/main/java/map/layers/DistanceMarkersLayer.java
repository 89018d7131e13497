/*
 * Places a text label such as "100m" north of the last known location for each of the first nine
 * ZOOM_RADII, and returns only the labels whose radius the current distance has reached.
 * buildFeatures rebuilds the cached markers under this object's lock, and visibleMarkers filters
 * them by the same index, just as DistanceCirclesLayer does for its rings. The constructor fixes
 * the text style: font, size 15, centered text anchored at its bottom, and a thin halo.
 */
package map.layers;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import app.helpers.ColorUtils;
import app.map.util.MapStyleConfig;
import com.application.hunting.R;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;
import androidx.core.content.ContextCompat;
import di.AppComponent;
import di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public final class DistanceMarkersLayer extends TextAnnotationLayer {
    /**
     * Entry i is the label for ZOOM_RADII[i]; the list is only accessed while holding this
     * object's lock.
     */
    public final ArrayList<Feature> markers = new ArrayList<>();

    public Context context;
    /**
     * The threshold that visibleMarkers compares each radius against.
     */
    public double distance;

    public DistanceMarkersLayer(@NonNull MapboxMap mapboxMap, double distance) {
        super(mapboxMap, "DISTANCE_MARKERS_SOURCE", "DISTANCE_MARKERS_LAYER");
        this.distance = distance;
        this.context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
        getSettings().sourceId = "BASE_2_LAYER";
        getSettings().animated = false;
        getSettings().textFont = MapStyleConfig.FontNames.symbolFonts;
        getSettings().textSize = 15.0f;
        getSettings().textJustify = Property.TEXT_JUSTIFY_CENTER;
        getSettings().textAnchor = Property.TEXT_ANCHOR_BOTTOM;
        getSettings().textHaloWidth = 0.2f;
        getSettings().textHaloColor = R.color.black;
    }

    @Override
    public final List<Feature> buildFeatures() {
        // Build markers
        synchronized (this) {
            // Cleared before the location check, so no location means no labels.
            markers.clear();
            final Location location = MapStyleConfig.locationHolder.getLastLocation();
            if (location != null) {
                final String edgeTextColor = ColorUtils.toHexString(ContextCompat.getColor(context, R.color.easyhunt_logo_orange));
                // ZOOM_RADII must hold at least nine entries; each radius is also the distance from
                // which its ring shows.
                for (int i = 0; i < 9; i++) {
                    final int min = MapStyleConfig.ZOOM_RADII[i];
                    // Only latitude moves, so the label sits due north; for a radius of 100 the
                    // latitude rises by 102 / 111111 ≈ 0.000918 degrees.
                    final double lat = location.getLatitude() + (double) (min + 2) / 111111.0D;
                    final double lng = location.getLongitude();
                    final LatLng textPoint = new LatLng(lat, lng);
                    // The label is the integer radius followed by "m", for example "100m".
                    final String text = min + "m";
                    markers.add(createTextFeature(textPoint, text, edgeTextColor));
                }
            }
        }

        return visibleMarkers();
    }

    /**
     * Shares the lock with buildFeatures, so it never reads a list that is still being filled.
     */
    public final synchronized List<Feature> visibleMarkers() {
        List<Feature> features = new ArrayList<>();

        for (int i = 0; i < markers.size(); i++) {
            // Only markers whose threshold the current distance reaches are shown
            if (distance >= MapStyleConfig.ZOOM_RADII[i]) {
                if (markers.get(i) != null) {
                    features.add(markers.get(i));
                }
            }
        }

        return features;
    }


}
