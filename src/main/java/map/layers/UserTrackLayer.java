/*
 * Draws the logged-in user's recent track as one dashed blue line. Positions stored since now
 * minus the track-length preference in minutes are loaded, converted to LatLng and drawn at width
 * 2 and full opacity.
 */
package map.layers;

import android.content.Context;

import androidx.annotation.NonNull;

import app.helpers.ColorUtils;
import app.helpers.LatLngMapper;
import app.hunting.query.HuntingQueries;
import app.map.util.MapStyleConfig;
import app.model.UserProfile;
import app.prefs.Prefs;
import com.application.hunting.R;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import androidx.core.content.ContextCompat;
import di.AppComponent;
import di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class UserTrackLayer extends AnnotationLayer {
    public Context context;

    public UserTrackLayer(@NonNull MapboxMap mapboxMap) {
        super(mapboxMap, "CURRENT_USER_TRACK_SOURCE", "CURRENT_USER_TRACK_LAYER", 1);
        this.context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
        // The dash pattern comes from MapStyleConfig and is applied through the layer settings.
        getSettings().sourceId = "com.mapbox.annotations.points";
        getSettings().animated = false;
        getSettings().dashArray = MapStyleConfig.userTrackDashArray;
    }

    @Override
    public final List<Feature> buildFeatures() {
        final UserProfile user = Prefs.getLoggedUser();
        final List<Feature> features = new ArrayList<>();
        double lineWidth = 2;
        // With no logged-in user the layer gets an empty list.
        if (user != null) {
            final int trackMinutes = Prefs.getMyselfTrackLength();
            final DateTime fromTime = DateTime.now().minusMinutes(trackMinutes);
            // The query takes seconds: with a track length of 30, the cutoff is 30 minutes ago,
            // and its epoch milliseconds divided by 1000.
            final List<LatLng> coordinates = LatLngMapper.toLatLngList(HuntingQueries.findUserPositionsSince(user.getUsername(), fromTime.getMillis() / 1000));

            // A single position or none yields no line, because a line needs at least two points.
            if (coordinates.size() > 1) {
                String colorHex = ColorUtils.toHexString(ContextCompat.getColor(context, R.color.blue));
                Float lineOpacity = 1.0f;
                features.add(createLineFeature(coordinates, lineWidth, colorHex, lineOpacity));
            }
        }
        return features;
    }


}
