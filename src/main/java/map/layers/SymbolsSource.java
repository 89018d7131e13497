/*
 * Shows the team's symbols as markers. collectMarkers loads the symbols for the team id in
 * preferences and wraps each in a SymbolMarker without any filtering. createMarkerSource
 * configures a hidden MarkerSource with the inherited zoom stops and icon scale, centered icons,
 * the first label font at size 11, and overlap allowed for icons and text. The
 * SymbolsMarkerListener given to the builder routes selected symbol markers back to showInfoWindow
 * on this object.
 */
package map.layers;

import androidx.fragment.app.Fragment;

import app.hunting.query.HuntingQueries;
import app.map.marker.MarkerSource;
import app.map.marker.SymbolMarker;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import com.application.hunting.dao.EHSymbol;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.ArrayList;
import java.util.List;

public final class SymbolsSource extends MarkerLayer {
    public SymbolsSource(Fragment fragment, MapboxMap mapboxMap) {
        super(fragment, mapboxMap, "SYMBOLS_SOURCE", "SYMBOLS_LAYER");
    }

    @Override
    public final MarkerSource createMarkerSource() {
        MarkerSource.MarkerSourceBuilder builder = new MarkerSource.MarkerSourceBuilder(mapboxMap,
                sourceId, layerId, new SymbolsMarkerListener(this));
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
        // The team id from preferences is widened to long for the query.
        List<EHSymbol> symbols = HuntingQueries.findSymbolsByTeam(HuntingQueries.openSession(),
                (long) Prefs.getTeamId());
        ArrayList<MarkerSource.Marker> markers = new ArrayList<>();
        for (EHSymbol symbol : symbols) {
            SymbolMarker symbolMarker = new SymbolMarker(symbol);
            markers.add(symbolMarker);
        }
        return markers;
    }
}
