package app.map.marker;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import app.map.util.MapUtils;
import persistence.ContextListMapper;

/**
 * Sets the icon size of the layer named by layerId from zoom stops built from iconSizes.
 */
public final class LayerPropertyCallback implements com.mapbox.mapboxsdk.maps.z_2.b_2 {
   public final MarkerLayer markerLayer;

   public LayerPropertyCallback(MarkerLayer markerLayer) {
      this.markerLayer = markerLayer;
   }

   @Override
   public final void a(com.mapbox.mapboxsdk.maps.z_2 style) {
      ((SymbolLayer)style.k(this.markerLayer.layerId)).d(ContextListMapper.iconSize(MapUtils.createZoomStops(this.markerLayer.iconSizes)));
   }
}
