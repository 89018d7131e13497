/*
 * Shows stored hunt report items as markers, filtered by user preferences. Shot and not-found-game
 * items appear only when shot display is on, observed items only when the observations preference
 * is on, and any other item type never appears. The marker source combines icon zoom stops,
 * default text zoom stops and the layer's icon scale with 11-point text in the first label font,
 * and it sends selections to HuntingMarkerClickListener.
 */
package map.layers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.hunting.query.HuntingQueries;
import app.map.marker.HuntItemMarker;
import app.map.marker.MarkerSource;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import com.application.hunting.dao.EHMapHuntReportItem;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.ArrayList;
import java.util.List;

public final class HuntingItemsLayer extends MarkerLayer {

    public HuntingItemsLayer(@NonNull Fragment mapFragment, @NonNull MapboxMap mapboxMap) {
        super(mapFragment, mapboxMap, "HUNTING_ITEMS_SOURCE", "HUNTING_ITEMS_LAYER");
    }

    @Override
    public final MarkerSource createMarkerSource() {
        MarkerSource.MarkerSourceBuilder builder = new MarkerSource.MarkerSourceBuilder(mapboxMap, sourceId, layerId, new HuntingMarkerClickListener(this));
        builder.idPrefix = "BASE_3_LAYER";
        builder.visible = false;
        builder.iconSizes = getZoomStops();
        builder.textSizes = getDefaultZoomStops();
        builder.scale = getIconScale();
        builder.iconAnchor = Property.ICON_ANCHOR_CENTER;
        builder.iconAllowOverlap = Boolean.TRUE;
        builder.textFont = MapStyleConfig.FontNames.labelFonts[0];
        builder.textSize = 11f;
        builder.textAllowOverlap = Boolean.TRUE;
        return builder.build();
    }

    @Override
    public final List<MarkerSource.Marker> collectMarkers() {
        // Every stored report item is read, with no team or date filter; filtering happens only by
        // type below.
        List<EHMapHuntReportItem> items = HuntingQueries.openSession().getEHMapHuntReportItemDao().queryBuilder().list();
        List<MarkerSource.Marker> markers = new ArrayList<>();
        // A missing observations preference counts as true, so observations show by default.
        boolean showObservations = Prefs.preferences.getBoolean("observationsPref", true);
        boolean showShots = Prefs.isShotGames();

        for (EHMapHuntReportItem item : items) {
            HuntingReportHelper.ReportItemType type = item.getItemType();
            // For example, a HUNT_ITEM_SHOT item is skipped when shot display is off, even if
            // observations are on.
            if (((type == HuntingReportHelper.ReportItemType.HUNT_ITEM_NOT_FOUND_GAME || type == HuntingReportHelper.ReportItemType.HUNT_ITEM_SHOT) && showShots)
                    || (type == HuntingReportHelper.ReportItemType.HUNT_ITEM_OBSERVED && showObservations)) {
                markers.add(new HuntItemMarker(item));
            }
        }
        return markers;
    }
}
