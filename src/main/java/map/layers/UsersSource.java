/*
 * Shows users as hunter markers at their latest positions. collectMarkers calls
 * HuntingQueries.findOtherUsers with the stored username and takes each returned user's latest
 * unsent position. It builds a HunterMarker with the scale from preferences, and users without
 * such a position get no marker. createMarkerSource wires in a UsersMarkerListener, so any
 * selected marker comes back to showInfoWindow here.
 */
package map.layers;

import androidx.fragment.app.Fragment;

import app.hunting.query.HuntingQueries;
import app.map.marker.HunterMarker;
import app.map.marker.MarkerSource;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.utils.IdleUtils;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UsersSource extends MarkerLayer {
    public UsersSource(Fragment fragment, MapboxMap mapboxMap) {
        super(fragment, mapboxMap, "USERS_SOURCE", "USERS_LAYER");
    }

    @Override
    public final MarkerSource createMarkerSource() {
        MarkerSource.MarkerSourceBuilder builder = new MarkerSource.MarkerSourceBuilder(mapboxMap,
                sourceId, layerId, new UsersMarkerListener(this));
        builder.idPrefix = "BASE_4_LAYER";
        builder.visible = false;
        builder.iconSizes = getZoomStops();
        builder.textSizes = getDefaultZoomStops();
        // Unlike the stand, symbol and camera layers, the source scale is fixed at 1 and no text
        // size is set, while each HunterMarker receives the preference scale.
        builder.scale = 1.0F;
        builder.iconAnchor = Property.ICON_ANCHOR_CENTER;
        builder.iconAllowOverlap = true;
        builder.textFont = MapStyleConfig.FontNames.labelFonts[0];
        builder.textAllowOverlap = true;
        return builder.build();
    }

    @Override
    public final List<MarkerSource.Marker> collectMarkers() {
        List<EHUser> users = HuntingQueries.findOtherUsers(Prefs.getUsername());
        ArrayList<MarkerSource.Marker> markers = new ArrayList<>();
        Float markersScale = Prefs.getMarkersScale();
        for (EHUser user : users) {
            EHUserPosition latestUnsentUserPosition = HuntingQueries.findLatestUnsentUserPosition(user);
            if (latestUnsentUserPosition != null) {
                IdleUtils.IdleState idleState = IdleUtils.getIdleState(latestUnsentUserPosition.getUpdated(), false);
                String username = user.getUsername();
                String fullName = user.getFullName();
                String name = idleState.toString();
                HunterMarker hunterMarker = new HunterMarker(user, latestUnsentUserPosition, markersScale);
                markers.add(hunterMarker);
            }
        }
        return markers;
    }

    /**
     * Text sizes come from the shared zoomScaleProvider rather than the inherited default stops.
     */
    @Override
    public final Map<Double, Float> getDefaultZoomStops() {
        return MapStyleConfig.zoomScaleProvider.getZoomStops();
    }

    /**
     * Icon scale is fixed at 1 in place of the inherited value.
     */
    @Override
    public final float getIconScale() {
        return 1f;
    }
}
