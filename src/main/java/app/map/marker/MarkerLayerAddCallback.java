package app.map.marker;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

/**
 * Applies the marker layer's text size stops to the symbol layer named by its layerId.
 */
public final class MarkerLayerAddCallback implements com.mapbox.mapboxsdk.maps.z_2.b_2 {
   public final MarkerLayer markerLayer;

   public MarkerLayerAddCallback(MarkerLayer markerLayer) {
      this.markerLayer = markerLayer;
   }

   @Override
   public final void a(com.mapbox.mapboxsdk.maps.z_2 style) {
      this.markerLayer.applyTextSizeStops((SymbolLayer)style.k(this.markerLayer.layerId));
   }
}
