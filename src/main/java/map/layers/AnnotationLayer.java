/*
 * Builds Mapbox style layers for annotation features: icons drawn by a symbol layer, or polylines
 * drawn by a line layer, chosen by the integer type given at construction. The constructor fills
 * the shared LayerSettings with defaults for that type. addLayer later reads those settings,
 * together with a GeoJSON source from createSource, to assemble the layer and pass it to
 * StyleLayerSpec.addToMap. Most styling is data-driven: layer properties are expressions that read
 * named properties of each feature, so features must carry those properties.
 */
package map.layers;

import app.map.marker.LinePropertyUtils;
import app.map.util.MapUtils;
import app.mapstyle.StyleLayerSpec;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.List;

public abstract class AnnotationLayer extends FeatureLayerController {
    /**
     * Selects the kind of layer. A value of 1 gets line defaults in the constructor; in addLayer,
     * 0 builds a symbol layer and any other value builds a line layer.
     */
    public final int layerType;

    public AnnotationLayer(MapboxMap mapboxMap, String sourceId, String layerId, int layerType) {
        super(mapboxMap, sourceId, layerId);
        this.layerType = layerType;
        // Settings must be filled before addLayer runs, because addLayer copies their values into
        // the layer properties at that moment.
        if (layerType != 1) {
            getSettings().sourceId = "com.mapbox.annotations.points";
            getSettings().animated = false;
            getSettings().iconAnchor = "center";
            getSettings().iconAllowOverlap = true;
            return;
        }
        getSettings().sourceId = "com.mapbox.annotations.points";
        getSettings().animated = false;
        // A non-null dash array makes addLayer give every line this fixed, empty pattern instead
        // of reading each feature's lineDasharray property.
        getSettings().dashArray = new Float[0];
    }

    public final Feature createDefaultLineFeature(List<LatLng> linePoints, double width, String color) {
        // Uses a fixed opacity of 0.6, so a caller of this method cannot give a per-line opacity.
        return createLineFeature(linePoints, width, color, Float.valueOf(0.6f));
    }

    public final Feature createLineFeature(List<LatLng> linePoints, double width, String color, Float opacity) {
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(MapUtils.toPoints(linePoints)));
        LinePropertyUtils.applyLineProperties(feature, width, color, opacity);
        return feature;
    }

    public void addLayer(boolean isFirstShow) {
        switch (this.layerType) {
            case 0: {
                LayerSettings settings = getSettings();
                GeoJsonSource source = createSource();
                Layer layer = new SymbolLayer(getLayerId(), getSourceId());
                PropertyValue[] layerProperties = new PropertyValue[8];
                // Icon image, color, opacity, size, offset and rotation come from each feature's
                // properties. Anchor and overlap are one value for the whole layer, taken from
                // settings, which are center and true by default.
                layerProperties[0] = PropertyFactory.iconImage(Expression.get("iconImage"));
                layerProperties[1] = new PaintPropertyValue("icon-color", Expression.get("iconColor"));
                layerProperties[2] = new PaintPropertyValue("icon-opacity", Expression.get("iconOpacity"));
                layerProperties[3] = PropertyFactory.iconSize(Expression.get("iconSize"));
                layerProperties[4] = PropertyFactory.iconOffset(Expression.get("iconOffset"));
                layerProperties[5] = new LayoutPropertyValue("icon-rotate", Expression.get("iconRotate"));
                layerProperties[6] = new LayoutPropertyValue("icon-anchor", settings.iconAnchor);
                layerProperties[7] = PropertyFactory.iconAllowOverlap(settings.iconAllowOverlap);
                layer.setProperties(layerProperties);
                new StyleLayerSpec(source, layer, settings.sourceId, settings.animated).addToMap(this.mapboxMap);
                return;
            }
            default: {
                LayerSettings settings = getSettings();
                GeoJsonSource source = createSource();
                Layer layer = new LineLayer(getLayerId(), getSourceId());
                PropertyValue[] layerProperties = new PropertyValue[5];
                // Width, color and opacity are read per feature. Cap and join are single
                // layer-wide values from settings, and this class's constructor does not set them.
                layerProperties[0] = new PaintPropertyValue("line-width", Expression.get("lineWidth"));
                layerProperties[1] = new PaintPropertyValue("line-color", Expression.get("lineColor"));
                layerProperties[2] = new PaintPropertyValue("line-opacity", Expression.get("lineOpacity"));
                layerProperties[3] = new LayoutPropertyValue("line-cap", settings.lineCap);
                layerProperties[4] = new LayoutPropertyValue("line-join", settings.lineJoin);
                layer.setProperties(layerProperties);
                if (settings.dashArray != null) {
                    layer.setProperties(new PaintPropertyValue("line-dasharray", settings.dashArray));
                } else {
                    layer.setProperties(new PaintPropertyValue("line-dasharray", Expression.get("lineDasharray")));
                }
                new StyleLayerSpec(source, layer, settings.sourceId, settings.animated).addToMap(this.mapboxMap);
                return;
            }
        }
    }
}
