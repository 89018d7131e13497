/*
 * For each of the team's arrows, places an arrow-head icon at the arrow's last position. The icon
 * is rotated to point along the arrow's final segment. Features go to an annotation layer whose
 * icons are anchored at their top edge, and arrows with fewer than two positions produce nothing.
 */
package map.layers;

import com.application.hunting.R;
import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHArrow;
import com.application.hunting.dao.EHArrowPosition;
import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import app.helpers.ColorUtils;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import app.hunting.query.HuntingQueries;

import java.util.ArrayList;
import java.util.List;

public final class ArrowHeadLayer extends AnnotationLayer {

    public ArrowHeadLayer(MapboxMap mapbox) {
        super(mapbox, "ARROWS_HEADS_SOURCE",
                "ARROWS_HEADS_LAYER", 0);
        // With a top anchor, the tip end of the icon image sits on the arrow's last point.
        this.getSettings().iconAnchor = "top";
    }

    @Override
    public final List<Feature> buildFeatures() {
        DaoSession daoSession = HuntingQueries.openSession();
        long teamId = Prefs.getTeamId();
        List<EHArrow> arrows = HuntingQueries.findArrowsByTeam(daoSession, teamId);
        List<Feature> features = new ArrayList<>();

        ColorUtils.toHexString(ColorUtils.getColor(R.color.arrow_color));

        // Each arrow needs at least two positions; arrows with fewer are skipped.
        for (EHArrow arrow : arrows) {
            List<EHArrowPosition> positions = arrow.getPositions();
            if (positions.size() < 2) {
                continue;
            }
            // The heading is taken from the second-to-last position toward the last one, so only
            // the final segment sets the direction.
            EHArrowPosition last = positions.get(positions.size() - 1);
            EHArrowPosition penultimate = positions.get(positions.size() - 2);
            // Only the placement point is converted from mercator. The angle is computed from the
            // raw stored coordinates.
            LatLng mercator = MapUtils.mercatorToLatLng(last.getLatitude(), last.getLongitude());
            double x1 = last.getLatitude();
            double x2 = penultimate.getLatitude();
            double y1 = last.getLongitude();
            double y2 = penultimate.getLongitude();
            double dY = y1 - y2;
            double dX = x1 - x2;
            // direction of the last segment, in degrees clockwise from north
            double angleRad = Math.atan2(dX, dY);
            // atan2(dX, dY) gives the math angle counter-clockwise from east; subtracting it from
            // pi/2 turns it into a compass bearing. If the last point is due east of the one
            // before, then dX=0, dY=1, atan2=0 and rotation=90°. If it is due north, then dX=1,
            // dY=0, atan2=pi/2 and rotation=0°.
            final Float iconRotationDegrees =
                    (float) ((1.5707963267948966D - angleRad) * 180.0D / 3.141592653589793D);
            final Float iconOpacity = 0.6F;

            // GeoJSON points take longitude first, so the order is swapped from LatLng.
            Feature f = Feature.fromGeometry(Point.fromLngLat(mercator.getLongitude(), mercator.getLatitude()));
            f.addStringProperty("iconImage", "eh_icon_arrow_head");
            if (iconOpacity != null) {
                f.addNumberProperty("iconOpacity", iconOpacity);
            }
            // The offset property is set only when a non-null array comes back.
            JsonArray offsetArray = MapUtils.createOffsetArray(null, null);
            if (offsetArray != null) {
                f.addProperty("iconOffset", offsetArray);
            }
            if (iconRotationDegrees != null) {
                f.addNumberProperty("iconRotate", iconRotationDegrees);
            }

            features.add(f);
        }

        return features;
    }
}
