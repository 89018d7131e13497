/*
 * Shows the team's game cameras as clickable markers. collectMarkers loads the cameras for the
 * team id in preferences and wraps each one in a GameCameraMarker, and createMarkerSource builds
 * the MarkerSource that displays them. The source gets a CamerasMarkerListener pointing back at
 * this object, so a selected camera marker comes back here through showInfoWindow.
 */
package map.layers;

import androidx.fragment.app.Fragment;

import app.hunting.query.HuntingQueries;
import app.map.marker.GameCameraMarker;
import app.map.marker.MarkerSource;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import com.application.hunting.dao.EHGameCamera;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.ArrayList;
import java.util.List;

public final class GameCamerasSource extends MarkerLayer {
    public GameCamerasSource(Fragment fragment, MapboxMap mapboxMap) {
        super(fragment, mapboxMap, "GAME_CAMERAS_SOURCE", "GAME_CAMERAS_LAYER");
    }

    @Override
    public final MarkerSource createMarkerSource() {
        MarkerSource.MarkerSourceBuilder builder = new MarkerSource.MarkerSourceBuilder(mapboxMap,
                sourceId, layerId, new CamerasMarkerListener(this));
        builder.idPrefix = "BASE_3_LAYER";
        // The source is built hidden. Icon and text sizes come from the inherited zoom stop maps,
        // and overlap is allowed for both icons and text so crowded cameras and labels are still
        // drawn.
        builder.visible = false;
        builder.iconSizes = getZoomStops();
        builder.textSizes = getDefaultZoomStops();
        builder.scale = getIconScale();
        builder.iconAnchor = Property.ICON_ANCHOR_CENTER;
        builder.iconAllowOverlap = true;
        builder.textFont = MapStyleConfig.FontNames.labelFonts[0];
        builder.textSize = 11.0F;
        builder.textAllowOverlap = true;
        return builder.build();
    }

    @Override
    public final List<MarkerSource.Marker> collectMarkers() {
        List<EHGameCamera> crossBones = HuntingQueries.findGameCamerasByTeam(HuntingQueries.openSession(), (long) Prefs.getTeamId());
        ArrayList<MarkerSource.Marker> markers = new ArrayList<>();
        for (EHGameCamera item : crossBones) {
            GameCameraMarker crossbonesMarker = new GameCameraMarker(item);
            markers.add(crossbonesMarker);
        }
        return markers;
    }

}
