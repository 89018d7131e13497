/*
 * Builds a symbol layer that draws text labels at points. The constructor seeds text defaults into
 * the shared settings. createTextFeature makes point features that carry their label and an
 * optional color, and addTextLayer reads the settings and a GeoJSON source from createSource to
 * add the layer.
 */
package map.layers;

import android.graphics.Color;
import android.text.TextUtils;

import app.map.util.MapStyleConfig;
import app.mapstyle.StyleLayerSpec;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import app.helpers.ColorUtils;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;

public abstract class TextAnnotationLayer extends FeatureLayerController {

	public TextAnnotationLayer(MapboxMap mapboxMap, String sourceId, String layerId) {
		super(mapboxMap, sourceId, layerId);
		getSettings().textAllowOverlap = true;
		getSettings().textSize = 11.0F;
		getSettings().textFont = MapStyleConfig.FontNames.labelFonts;
		getSettings().textJustify = "center";
		getSettings().textAnchor = "center";
		// Both halo values start at 0, which keeps addTextLayer from applying any halo unless a
		// subclass raises the width.
		getSettings().textHaloWidth = getSettings().textHaloBlur = 0.0F;
		getSettings().textHaloColor = Color.BLACK;
	}

	public final Feature createTextFeature(LatLng position, String text, String color) {
		Feature feature = Feature.fromGeometry(Point.fromLngLat(position.getLongitude(), position.getLatitude()));
		feature.addStringProperty("textField", text);
		// When color is null or empty, no textColor property is added, so the feature gives the
		// layer's text-color expression nothing to read.
		if (!TextUtils.isEmpty(color)) {
			feature.addStringProperty("textColor", color);
		}
		return feature;
	}

	public void addTextLayer(boolean isFirstShow) {
		LayerSettings settings = getSettings();
		GeoJsonSource source = createSource();
		Layer layer = new SymbolLayer(getLayerId(), getSourceId());
		// Text and color are read per feature. Overlap, size, font, justification and anchor are
		// single values for the whole layer, taken from settings.
		layer.setProperties(
				new LayoutPropertyValue("text-field", Expression.get("textField")),
				new LayoutPropertyValue("text-allow-overlap", settings.textAllowOverlap),
				new LayoutPropertyValue("text-size", settings.textSize),
				new PaintPropertyValue("text-color", Expression.get("textColor")),
				new LayoutPropertyValue("text-font", settings.textFont),
				new LayoutPropertyValue("text-justify", settings.textJustify),
				new LayoutPropertyValue("text-anchor", settings.textAnchor)
		);

		// A halo is applied only for a positive width. The width is unboxed here, so it must be
		// non-null, and the int halo color is first turned into a hex string.
		if (settings.textHaloWidth > 0F) {
			layer.setProperties(
					new PaintPropertyValue("text-halo-width", settings.textHaloWidth),
					new PaintPropertyValue("text-halo-blur", settings.textHaloBlur),
					new PaintPropertyValue("text-halo-color", ColorUtils.toHexString(settings.textHaloColor))
			);
		}

		new StyleLayerSpec(source, layer, settings.sourceId, settings.animated).addToMap(this.mapboxMap);
	}
}
