/*
 * Adds a raster tile layer to the map. The constructor seeds raster defaults into the shared
 * settings, and a subclass supplies the tile set through createSourceOptions. addRasterLayer
 * combines both into a source and a hidden layer whose paint values come from buildPaints.
 */
package map.layers;

import app.mapstyle.StyleLayerSpec;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;
import com.mapbox.mapboxsdk.style.sources.TileSet;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RasterMapLayer extends MapLayer {
	public RasterMapLayer(MapboxMap mapboxMap, String sourceId, String layerId) {
		super(mapboxMap, sourceId, layerId);
		// minZoom must stay non-null, because addRasterLayer unboxes it into a float.
		getSettings().minZoom = 0.0F;
		getSettings().tileSize = 512;
		getSettings().rasterOpacity = 1.0F;
		getSettings().rasterHueRotate = 0.0F;
		getSettings().rasterContrast = 0.0F;
		getSettings().rasterBrightnessMin = 0.0F;
		getSettings().rasterSaturation = 0.0F;
	}

	public abstract TileSet createSourceOptions();

	public final void addRasterLayer(boolean isFirstShow) {
		LayerSettings settings = getSettings();
		// The tile size, 512 by default, is passed to the source together with the tile set.
		RasterSource source = new RasterSource(getSourceId(), createSourceOptions(), settings.tileSize);
		Layer layer = new RasterLayer(getLayerId(), getSourceId());
		// The layer is added with visibility none, so it draws nothing until something makes it
		// visible.
		layer.setProperties(PropertyFactory.visibility("none"));
		layer.setProperties(buildPaints(settings));
		float minZoom = settings.minZoom;
		layer.setMinZoom(minZoom);
		new StyleLayerSpec(source, layer, settings.sourceId, settings.animated).addToMap(this.mapboxMap);
	}

	public final PropertyValue<?>[] buildPaints(LayerSettings settings) {
		List<PropertyValue<?>> paints = new ArrayList<>();
		// Five raster paint values in a fixed order, each taken straight from settings. With the
		// constructor defaults, opacity is 1, and hue rotation, contrast, brightness minimum and
		// saturation are all 0.
		PropertyValue<?>[] arr = new PropertyValue[]{
				new PaintPropertyValue("raster-opacity", settings.rasterOpacity),
				new PaintPropertyValue("raster-hue-rotate", settings.rasterHueRotate),
				new PaintPropertyValue("raster-contrast", settings.rasterContrast),
				new PaintPropertyValue("raster-brightness-min", settings.rasterBrightnessMin),
				new PaintPropertyValue("raster-saturation", settings.rasterSaturation)
		};

		paints.addAll(Arrays.asList(arr));

		return paints.toArray(new PropertyValue[0]);
	}
}
