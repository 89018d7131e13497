/*
 * Style-loaded callback that finds the owner's symbol layer by layerId and hands it to
 * applyIconOffset.
 */
package app.map.marker;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

public final class IconOffsetStyleCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
   public final InfoWindowFeatureLayer owner;

   public IconOffsetStyleCallback(InfoWindowFeatureLayer owner) {
      this.owner = owner;
   }

   @Override
   public final void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
      // The cast assumes the layer registered under layerId is a SymbolLayer.
      this.owner.applyIconOffset((SymbolLayer)style.getLayerAs(this.owner.layerId));
   }
}
