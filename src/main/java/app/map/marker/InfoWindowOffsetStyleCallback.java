package app.map.marker;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

/**
 * Re-applies the owner's icon offset to the symbol layer named by owner.layerId.
 */
public final class InfoWindowOffsetStyleCallback implements com.mapbox.mapboxsdk.maps.z_2.b_2 {
   public final InfoWindowFeatureLayer owner;

   public InfoWindowOffsetStyleCallback(InfoWindowFeatureLayer owner) {
      this.owner = owner;
   }

   @Override
   public final void a(com.mapbox.mapboxsdk.maps.z_2 style) {
      this.owner.applyIconOffset((SymbolLayer)style.k(this.owner.layerId));
   }
}
