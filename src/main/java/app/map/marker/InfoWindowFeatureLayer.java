/*
 * Builds the map feature and symbol-layer offsets for a single info window. The listener must be
 * an InfoWindowSource, whose fields are read through casts. requestUpdate schedules
 * FeatureSourceUpdater, which calls getFeatures when the style is ready. getFeatures registers the
 * window's bitmap as the style image "infoWindowImage" and returns at most one point feature with
 * an anchor and offset. applyIconOffset, called from the offset style callbacks, sets the layer's
 * icon offset. It uses zoom stops when offsets are configured, and otherwise reads the per-feature
 * "iconOffset" property that getFeatures writes.
 */
package app.map.marker;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import app.map.util.MapUtils;
import app.prefs.Prefs;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import persistence.ContextListMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class InfoWindowFeatureLayer {
   public String iconAnchor;
   public boolean iconFlag;
   public String iconName;
   public JsonArray iconOffset;
   /**
    * Zoom level to offset factor; used by applyIconOffset only when hasOffsets() is true.
    */
   public Map<Double, Float> iconOffsets;
   /**
    * Holds the last zoom-stop map built by applyIconOffset.
    */
   public LinkedHashMap offsetsMap;
   public com.mapbox.mapboxsdk.maps.MapboxMap mapView;
   public String sourceId;
   public String layerId;
   public FeatureOwner listener;

   public InfoWindowFeatureLayer(com.mapbox.mapboxsdk.maps.MapboxMap mapView, String sourceId, String layerId, FeatureOwner listener) {
      this.mapView = mapView;
      this.sourceId = sourceId;
      this.layerId = layerId;
      this.listener = listener;
   }

   /**
    * True only when the source's dynamicIcon flag is set and true; null counts as false. It
    * decides whether getFeatures scales the offset by the markers scale preference.
    */
   public final boolean hasInfoWindow() {
      boolean result;
      if (this.listener != null && ((InfoWindowSource)this.listener).dynamicIcon != null && ((InfoWindowSource)this.listener).dynamicIcon) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * True only when the source's showInfo flag is set and true; null counts as false. It decides
    * whether applyIconOffset uses zoom stops.
    */
   public final boolean hasOffsets() {
      boolean result;
      if (this.listener != null && ((InfoWindowSource)this.listener).showInfo != null && ((InfoWindowSource)this.listener).showInfo) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final void applyIconOffset(SymbolLayer layer) {
      if (this.hasOffsets() && this.iconOffsets != null) {
         Map<Double, Float> offsets = this.iconOffsets;
         LinkedHashMap stops = new LinkedHashMap();
         if (this.listener != null) {
            // A null source iconScale counts as 0, which leaves only the fixed -1.5 lift.
            Float scale = ((InfoWindowSource)this.listener).iconScale;
            float scaleValue;
            if (scale == null) {
               scaleValue = 0.0F;
            } else {
               scaleValue = scale;
            }

            Iterator<Map.Entry<Double, Float>> iterator = offsets.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry<Double, Float> entry = iterator.next();
               Float value = entry.getValue();
               // X is always 0. Y is factor times scale, minus 1.5. For example, factor 2 and
               // scale 1.0 give [0, 0.5], and scale 0 gives [0, -1.5] at every zoom.
               Float[] offset = new Float[]{entry.getValue() * 0.0F, value * scaleValue - 1.5F};
               stops.put(entry.getKey(), offset);
            }
         }

         this.offsetsMap = stops;
         // If listener is null, stops stays empty, and createZoomStops receives an empty map.
         layer.setProperties(ContextListMapper.iconOffset(MapUtils.createZoomStops(stops)));
      } else {
         // Without configured offsets, each feature supplies its own offset through the
         // "iconOffset" property set in getFeatures.
         layer.setProperties(ContextListMapper.iconOffset(Expression.get("iconOffset")));
      }

   }

   public final List<Feature> getFeatures() {
      ArrayList<Feature> features = new ArrayList<>();
      Feature feature;
      if (this.listener != null && ((InfoWindowSource)this.listener).getBitmap() != null) {
         // The image is added before the feature refers to it by name. The name is fixed, so each
         // call replaces the single info window image.
         this.mapView.getStyle().addImage("infoWindowImage", ((InfoWindowSource)this.listener).getBitmap(), false);
         feature = Feature.fromGeometry(Point.fromLngLat(Double.valueOf(((InfoWindowSource)this.listener).latLng.getLongitude()).doubleValue(), Double.valueOf(((InfoWindowSource)this.listener).latLng.getLatitude()).doubleValue()));
         feature.addStringProperty("iconImage", "infoWindowImage");
         FeatureOwner owner = this.listener;
         Objects.requireNonNull(owner);
         // The anchor is always "bottom", so the window's lower edge sits at the point before the
         // offset is applied.
         String anchor = "bottom";
         this.iconAnchor = anchor;
         feature.addStringProperty("iconAnchor", anchor);
         owner = this.listener;
         Objects.requireNonNull(owner);
         Float scale = ((InfoWindowSource)this.listener).iconScale;
         float scaleValue;
         if (scale == null) {
            scaleValue = 0.0F;
         } else {
            scaleValue = scale;
         }

         // Same rule as applyIconOffset without a zoom factor. For example, scale 1.0 gives -0.5,
         // and with a markers scale of 2 the final offset is [0, -1.0].
         float offsetY = scaleValue - 1.5F;
         float markersScale;
         if (this.hasInfoWindow()) {
            markersScale = Prefs.getMarkersScale();
         } else {
            markersScale = 1.0F;
         }

         JsonArray offset = MapUtils.createOffsetArray(0.0F * markersScale, offsetY * markersScale);
         this.iconOffset = offset;
         if (offset != null) {
            feature.addProperty("iconOffset", offset);
         }
      } else {
         // No listener, or no bitmap, gives an empty list, which clears the source when
         // FeatureSourceUpdater applies it.
         feature = null;
      }

      if (feature != null) {
         features.add(feature);
      }

      return features;
   }

   public final void requestUpdate() {
      // Deferred to a style-loaded callback, so the source is only touched once the style exists.
      this.mapView.getStyle(new FeatureSourceUpdater(this));
   }

   public interface FeatureOwner {
   }
}
