/*
 * Puts a pulsing marker at the latest position of each dog that is barking intensely right now.
 * buildFeatures clears the inherited features list, refills it on every call and returns that same
 * list, so repeated builds never pile up old points. A dog qualifies only when it has a tracker
 * and its latest position carries a bark level. The tracker must also let the current user see
 * barks, the position must count as ACTIVE for IdleUtils, and the level must be BARKS_INTENSE.
 * Each feature carries the shared default icon, and createAnimator supplies the
 * DefaultPulseAnimation that drives the pulse.
 */
package map.layers;

import app.hunting.query.HuntingQueries;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import app.ui.animation.DefaultPulseAnimation;
import app.ui.animation.PulseAnimation;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.dao.EHUser;
import com.application.hunting.map.etrackers.BarkLevel;
import com.application.hunting.utils.IdleUtils;
import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

public final class DogsPulsingSource extends AnimatedSymbolLayer {

    public DogsPulsingSource(MapboxMap mapboxMap) {
        super(mapboxMap, "DOGS_PULSING_MARKER_SOURCE", "DOGS_PULSING_MARKER_LAYER");
    }

    @Override
    public final PulseAnimation createAnimator() {
        return new DefaultPulseAnimation(listener);
    }

    @Override
    public final List<Feature> buildFeatures() {
        features.clear();
        EHUser currentUser = HuntingQueries.findUserByUsernameOrEmail(Prefs.getUsername());
        List<EHDog> allDogs = HuntingQueries.findAllDogs();
        for (EHDog dog : allDogs) {
            EHTracker tracker = dog.getTracker();
            // Ownership is worked out against the user found by the stored username; the tracker
            // then uses it to decide whether barks are visible.
            boolean userIsTrackerOwner = dog.userIsTrackerOwner(currentUser);
            EHDogPosition latestPosition = HuntingQueries.findLatestDogPosition(dog);
            if (tracker != null && latestPosition != null && latestPosition.getBarkLevel() != null) {
                boolean barksVisible = tracker.isBarksVisible(userIsTrackerOwner);
                IdleUtils.IdleState idleState = IdleUtils.getIdleState(latestPosition.getUpdated(), true);
                BarkLevel barkLevel = BarkLevel.fromString(latestPosition.getBarkLevel());

                if (idleState == IdleUtils.IdleState.ACTIVE && barksVisible && barkLevel == BarkLevel.BARKS_INTENSE) {
                    LatLng latLng = new LatLng(latestPosition.getLatitude(), latestPosition.getLongitude());
                    String iconImage = this.defaultImage;
                    // A missing default image fails the whole build with IllegalArgumentException
                    // rather than adding a feature without an icon.
                    if (iconImage == null) {
                        throw new IllegalArgumentException("Arguments 'latLng' and 'iconImage' can not be null");
                    }
                    // GeoJSON points take longitude first, hence the swapped order.
                    Feature feature = Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
                    feature.addStringProperty("iconImage", iconImage);
                    JsonArray iconOffset = MapUtils.createOffsetArray(null, null);
                    if (iconOffset != null) {
                        feature.addProperty("iconOffset", iconOffset);
                    }
                    features.add(feature);
                }
            }
        }
        return features;
    }
}
