/*
 * Loads the current team's areas from the local database and turns each area's stored point list
 * into a polygon feature. Each feature carries its own outline color, fill color and fill opacity
 * as properties. addLayerToMap then builds a fill layer whose paint values read those same
 * properties through get expressions. The property names must therefore match on both sides, or
 * the areas lose their per-area styling.
 */
package map.layers;

import android.text.TextUtils;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHArea;
import com.application.hunting.dao.EHAreaPosition;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.helpers.ColorUtils;
import app.map.util.MapUtils;
import app.mapstyle.StyleLayerSpec;
import app.prefs.Prefs;
import app.hunting.query.HuntingQueries;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AreaLayer extends FeatureLayerController {
    @Override
    public final List<Feature> buildFeatures() {
        DaoSession daoSession = HuntingQueries.openSession();
        long teamId = Prefs.getTeamId();
        List<EHArea> areas = HuntingQueries.findAreasByTeam(daoSession, teamId);
        List<Feature> features = new ArrayList<>();

        for (EHArea area : areas) {
            area.getBorderWidth().doubleValue();
            String borderVal = area.getBorderColor();
            // Stored color names are converted to hex. An empty result leaves the matching
            // property off the feature, as checked further down.
            final String lineColorValue = ColorUtils.colorNameToHex(borderVal);

            area.getBorderOpacity();
            String colorName = area.getFillColor();
            final String colorNameString = ColorUtils.colorNameToHex(colorName);

            // Fill opacity is stored as a percentage and scaled to 0..1, with null read as 0. For
            // example, 40 becomes 0.4F.
            float fillOpacityF = (area.getFillOpacity() == null ? 0.0F : area.getFillOpacity().floatValue()) / 100.0F;
            final Float opacity = fillOpacityF;

            List<EHAreaPosition> positions = area.getPositions();
            ArrayList<LatLng> latLngs = new ArrayList<>();

            for (EHAreaPosition p : positions) {
                // Area positions are stored in mercator form and converted to latitude and
                // longitude before building the geometry.
                LatLng latLng = MapUtils.mercatorToLatLng(p.getLatitude(), p.getLongitude());
                latLngs.add(latLng);
            }

            // An area needs more than one point to be turned into a feature. The polygon has a
            // single outer ring and no holes.
            if (latLngs.size() > 1) {
                Feature f = Feature.fromGeometry(
                        Polygon.fromLngLats(Collections.singletonList(MapUtils.toPoints(latLngs))));
                if (!TextUtils.isEmpty(lineColorValue)) {
                    f.addStringProperty("fillOutlineColor", lineColorValue);
                }
                if (!TextUtils.isEmpty(colorNameString)) {
                    f.addStringProperty("fillColor", colorNameString);
                }
                if (opacity != null) {
                    f.addNumberProperty("fillOpacity", opacity);
                }
                features.add(f);
            }
        }

        return features;
    }

    public AreaLayer(MapboxMap mapbox) {
        super(mapbox, "AREAS_SOURCE", "AREAS_LAYER");
        // Settings are changed after super(), because getSettings returns the object the base
        // class holds.
        LayerSettings layerSettings = this.getSettings();
        layerSettings.sourceId = "com.mapbox.annotations.points";
        layerSettings.animated = false;
    }

    public final void addLayerToMap(boolean shown) {
        LayerSettings settings = this.getSettings();
        GeoJsonSource source = this.createSource();
        // The fill layer reads from the field sourceId ("AREAS_SOURCE"). The separate
        // settings.sourceId is handed to the spec below together with the animated flag.
        Layer layer = new FillLayer(layerId, sourceId);
        // Each paint value is a get expression, so the colors and opacity come from every
        // feature's own properties rather than from one layer-wide value.
        layer.setProperties(new PropertyValue[]{
                new PaintPropertyValue<>("fill-outline-color",
                        Expression.get("fillOutlineColor")),
                new PaintPropertyValue<>("fill-color",
                        Expression.get("fillColor")),
                new PaintPropertyValue<>("fill-opacity",
                        Expression.get("fillOpacity"))});

        StyleLayerSpec spec = new StyleLayerSpec(source, layer, settings.sourceId, settings.animated);
        spec.addToMap(mapboxMap);

    }
}
