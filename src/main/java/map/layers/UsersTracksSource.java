/*
 * Draws black trail lines for users over a time window that depends on each user's role.
 * buildFeatures picks a track length in minutes per user and fetches that user's positions since
 * then. It adds a line only when the trail has two or more points and the role on the last
 * returned position has its tracking preference switched on. Width 2, opacity 1 and the configured
 * user dash pattern apply to every trail.
 */
package map.layers;

import android.content.Context;

import androidx.core.content.ContextCompat;
import di.AppComponent;
import di.ServiceLocator;
import app.helpers.ColorUtils;
import app.helpers.LatLngMapper;
import app.hunting.query.HuntingQueries;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import com.application.hunting.R;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.network.model.UserPosition;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class UsersTracksSource extends AnnotationLayer {

    /**
     * Application context from the service locator, used to resolve the black track color.
     */
    public Context context;

    public UsersTracksSource(MapboxMap mapboxMap) {
        super(mapboxMap, "USERS_TRACKS_SOURCE", "USERS_TRACKS_LAYER", 1);

        context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();

        LayerSettings settings = getSettings();
        settings.sourceId = "com.mapbox.annotations.points";
        settings.animated = false;
        settings.dashArray = MapStyleConfig.userTrackDashArray;
    }

    @Override
    public final List<Feature> buildFeatures() {
        List<EHUser> allUsers = HuntingQueries.findOtherUsers(Prefs.getUsername());
        List<Feature> lineFeatures = new ArrayList<>();
        if (allUsers != null && allUsers.size() > 0) {
            // The color is resolved once per build and shared by all trails.
            String lineColor = ColorUtils.toHexString(ContextCompat.getColor(context, R.color.black));
            for (EHUser user : allUsers) {
                int minutes;
                // A user whose id matches the feed profile id in preferences uses the personal
                // track length. Everyone else is measured by the role on their latest unsent
                // position.
                if (user.getId().longValue() == Prefs.getFeedProfileId()) {
                    minutes = Prefs.getMyselfTrackLength();
                } else {
                    EHUserPosition latestUserPosition = HuntingQueries.findLatestUnsentUserPosition(user);
                    if (latestUserPosition != null) {
                        UserPosition.HunterRole hunterRole = UserPosition.HunterRole.toHunterRole(latestUserPosition.getHuntRole());
                        switch (hunterRole) {
                            case BEATER:
                                minutes = Prefs.getBeatersTrackLength();
                                break;
                            case SHOOTER:
                                minutes = Prefs.getShootersTrackLength();
                                break;
                            case DOG_HANDLER:
                                minutes = Prefs.getDogHandlersTrackLength();
                                break;
                            // Roles outside the three listed, and users with no latest position,
                            // get a zero-minute window.
                            default:
                                minutes = 0;
                        }
                    } else {
                        minutes = 0;
                    }
                }
                DateTime now = DateTime.now();
                DateTime dateTime = now.minusMinutes(minutes);
                // The query takes epoch seconds. A 30 minute window subtracts 1,800,000 ms from
                // now and divides by 1000, so a zero window starts at the current second.
                long timeStamp = dateTime.getMillis() / 1000L;
                List<EHUserPosition> userPositions =
                        HuntingQueries.findUserPositionsSince(user.getUsername(), timeStamp);
                if (userPositions != null && userPositions.size() != 0) {
                    // The role used for the tracking check comes from a different query than the
                    // one that chose the window length: it is read from the last element of the
                    // returned positions.
                    UserPosition.HunterRole hunterRole = UserPosition.HunterRole.toHunterRole(userPositions.get(userPositions.size() - 1).getHuntRole());
                    String fullName = user.getFullName();
                    String role = user.getEmail();
                    String roleId = hunterRole.getLocalizedTitle();
                    boolean addTrack = false;
                    if (hunterRole.isShooter() && Prefs.isShootersTracking()) {
                        addTrack = true;
                    } else if (hunterRole.isBeater() && Prefs.isBeatersTracking()) {
                        addTrack = true;
                    } else if (hunterRole.isDogHandler() && Prefs.isDogHandlersTracking()) {
                        addTrack = true;
                    }

                    if (addTrack) {
                        List<LatLng> points = LatLngMapper.toLatLngList(userPositions);
                        // A single point cannot form a line, so such trails are dropped.
                        if (points.size() > 1) {
                            Feature lineFeature = createLineFeature(points, 2.0, lineColor, 1.0F);
                            lineFeatures.add(lineFeature);
                        }
                    }
                }
            }
        }
        return lineFeatures;
    }
}
