/*
 * Adds a red pulse at report items of the not-found-game type, but only while the shot games
 * preference is on; with it off, the returned list is empty. Like DogsPulsingSource, it clears the
 * inherited features list, refills it on each build and returns that same list.
 */
package map.layers;

import app.hunting.query.HuntingQueries;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import app.ui.animation.PulseAnimation;
import app.ui.animation.RedPulseAnimation;
import com.application.hunting.dao.EHMapHuntReportItem;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;
import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

/**
 * Shows a pulsing marker on the map for each hunting report item with type 'HUNT_ITEM_NOT_FOUND_GAME'
 */

public final class ReportItemsPulsingSource extends AnimatedSymbolLayer {
    public ReportItemsPulsingSource(MapboxMap mapboxMap) {
        super(mapboxMap, "REPORT_ITEMS_PULSING_MARKER_SOURCE", "REPORT_ITEMS_PULSING_MARKER_LAYER");
    }

    @Override
    public final PulseAnimation createAnimator() {
        return new RedPulseAnimation(listener);
    }

    @Override
    public final List<Feature> buildFeatures() {
        features.clear();
        if (Prefs.isShotGames()) {
            // The query has no filter, so every stored report item is read and the type check
            // below does the selection.
            List<EHMapHuntReportItem> reportItems = HuntingQueries.openSession().getEHMapHuntReportItemDao().queryBuilder().list();
            for (EHMapHuntReportItem item : reportItems) {
                if (item.getItemType() == HuntingReportHelper.ReportItemType.HUNT_ITEM_NOT_FOUND_GAME) {
                    // Coordinates are stored as strings and converted by
                    // MapUtils.mercatorToLatLng, latitude first. A null or non-numeric string
                    // makes parseDouble throw and aborts the whole build.
                    LatLng latLng = MapUtils.mercatorToLatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLon()));
                    String iconImage = this.defaultImage;
                    // Without a default image the build stops with IllegalArgumentException.
                    if (iconImage == null) {
                        throw new IllegalArgumentException("Arguments 'latLng' and 'iconImage' can not be null");
                    }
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
