/*
 * Feature layer that draws the current team's labels as text. buildFeatures loads the team's
 * labels and turns each one into a text feature, converting its stored position to a map
 * coordinate and its font color name to hex. The text layer is always created empty and then given
 * a zoom-scaled text size.
 */
package map.layers;

import app.helpers.ColorUtils;
import app.hunting.query.HuntingQueries;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import com.application.hunting.dao.EHLabel;
import com.application.hunting.dao.EHLabelPosition;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LabelsLayerController extends TextAnnotationLayer {

    public LabelsLayerController(MapboxMap mapboxMap) {
        super(mapboxMap, "LABELS_SOURCE", "LABELS_LAYER");

        final LayerSettings settings = getSettings();
        settings.sourceId = "com.mapbox.annotations.points";
        settings.animated = false;
        settings.textSize = 14.0F;
    }

    @Override
    public List<Feature> buildFeatures() {
        final List<EHLabel> labels = HuntingQueries.findLabelsByTeam(HuntingQueries.openSession(),
                (long) Prefs.getTeamId());

        List<Feature> features = new ArrayList<>();
        for (EHLabel label : labels) {
            final EHLabelPosition position = label.getPosition();
            features.add(createTextFeature(
                    MapUtils.mercatorToLatLng(position.getLatitude().doubleValue(), position.getLongitude().doubleValue()),
                    MapUtils.normalizeTypeName(label.getContent()),
                    ColorUtils.colorNameToHex(label.getFontColor())));
        }
        return features;
    }

    @Override
    public void addTextLayer(boolean emptyLayer) {
        // The caller's flag is ignored, so the layer is always added empty, and the text size is
        // applied right after it exists.
        super.addTextLayer(true);
        applyTextScale();
    }

    public final void applyTextScale() {
        SymbolLayer layer = (SymbolLayer) getLayer();

        Map<Double, Float> textScale = MapStyleConfig.altZoomScaleProvider.getZoomStops();
        Float textSize = getSettings().textSize;
        Map<Double, Float> styleStops = new LinkedHashMap<>();
        for (Map.Entry<Double, Float> e : textScale.entrySet()) {
            // Each stop's scale factor is multiplied by the base size, so a factor of 1.5 at zoom
            // 16 with size 14 gives 21 at that zoom. The LinkedHashMap keeps the stops in the
            // provider's order.
            styleStops.put(e.getKey(), e.getValue() * textSize);
        }
        layer.setProperties(PropertyFactory.textSize(MapUtils.createZoomStops(styleStops)));
    }
}
