/*
 * Style-loaded callback that hands the marker layer's SymbolLayer to applyTextSizeStops once the
 * style is ready.
 */
package app.map.marker;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

public final class MarkerLayerAddCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
   public final MarkerSource markerLayer;

   public MarkerLayerAddCallback(MarkerSource markerLayer) {
      this.markerLayer = markerLayer;
   }

   @Override
   public final void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
      // The cast assumes the layer under layerId is a SymbolLayer.
      this.markerLayer.applyTextSizeStops((SymbolLayer)style.getLayerAs(this.markerLayer.layerId));
   }
}
