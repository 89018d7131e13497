/*
 * Shows the current team's stands as markers, letting preferences hide stands by color and choose
 * the marker text. collectMarkers reads the text settings and hidden colors once per call, skips
 * stands whose color is hidden and builds a StandMarker for the rest. createMarkerSource
 * configures the MarkerSource and wires in a StandsMarkerListener, so selected stands reach
 * showInfoWindow here.
 */
package map.layers;

import androidx.fragment.app.Fragment;

import app.hunting.query.HuntingQueries;
import app.map.marker.MarkerSource;
import app.map.marker.StandMarker;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import com.application.hunting.dao.EHStand;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.map.enums.StandMarkerTextType;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.ArrayList;
import java.util.List;

public final class StandsSource extends MarkerLayer {
    public StandsSource(Fragment fragment, MapboxMap mapboxMap) {
        super(fragment, mapboxMap, "STANDS_SOURCE", "STANDS_LAYER");
    }

    @Override
    public final MarkerSource createMarkerSource() {
        MarkerSource.MarkerSourceBuilder builder = new MarkerSource.MarkerSourceBuilder(mapboxMap,
                sourceId, layerId, new StandsMarkerListener(this));
        builder.idPrefix = "BASE_3_LAYER";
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
        List<EHStand> stands = HuntingQueries.findStandsForCurrentTeam();
        ArrayList<MarkerSource.Marker> markers = new ArrayList<>();
        boolean isTextPreferred = Prefs.isStandMarkerWithText();
        // The text type is read straight from the shared preferences under its key, and null is
        // handed to StandMarkerTextType.fromString when the key was never written.
        StandMarkerTextType standMarkerTextType = StandMarkerTextType.fromString(Prefs.preferences.getString("standMarkerTextTypePref", null));
        List<ColorEnum> hiddenStandColors = Prefs.getHiddenStandsColors();
        for (EHStand stand : stands) {
            ColorEnum color = ColorEnum.fromColorName(stand.getColor());
            // A null hidden list hides nothing. Otherwise, a stand whose color converts to a
            // ColorEnum found in the list is skipped and gets no marker.
            if (hiddenStandColors != null && hiddenStandColors.contains(color)) {
                continue;
            }
            StandMarker standMarker = new StandMarker(stand, isTextPreferred, standMarkerTextType);
            markers.add(standMarker);
        }
        return markers;
    }
}
