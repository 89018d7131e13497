/*
 * Style-loaded callback that sets the marker layer's icon size from zoom stops built out of the
 * source's iconSizes.
 */
package app.map.marker;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import app.map.util.MapUtils;
import persistence.ContextListMapper;

public final class LayerPropertyCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
   public final MarkerSource markerLayer;

   public LayerPropertyCallback(MarkerSource markerLayer) {
      this.markerLayer = markerLayer;
   }

   @Override
   public final void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
      ((SymbolLayer)style.getLayerAs(this.markerLayer.layerId)).setProperties(ContextListMapper.iconSize(MapUtils.createZoomStops(this.markerLayer.iconSizes)));
   }
}
