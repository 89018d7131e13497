/*
 * Style-loaded callback that refreshes an InfoWindowFeatureLayer's GeoJSON source with the layer's
 * current features. getFeatures registers the info window image in the style before the source is
 * set to refer to it.
 */
package app.map.marker;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

public final class FeatureSourceUpdater implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
   public final InfoWindowFeatureLayer owner;

   public FeatureSourceUpdater(InfoWindowFeatureLayer owner) {
      this.owner = owner;
   }

   @Override
   public final void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
      ((GeoJsonSource)style.getSourceAs(this.owner.sourceId)).setGeoJson(FeatureCollection.fromFeatures(this.owner.getFeatures()));
   }
}
