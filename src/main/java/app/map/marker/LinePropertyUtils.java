/*
 * Writes line styling properties onto a GeoJSON feature for data-driven line layers.
 */
package app.map.marker;

import android.text.TextUtils;

import com.mapbox.geojson.Feature;

public final class LinePropertyUtils {
   public static void applyLineProperties(Feature feature, double width, String color, Float opacity) {
      // Width is always written. Colour is written only when non-empty, and opacity only when
      // non-null, so absent values leave those keys off the feature.
      feature.addNumberProperty("lineWidth", width);
      if (!TextUtils.isEmpty(color)) {
         feature.addStringProperty("lineColor", color);
      }

      if (opacity != null) {
         feature.addNumberProperty("lineOpacity", opacity);
      }

   }
}
