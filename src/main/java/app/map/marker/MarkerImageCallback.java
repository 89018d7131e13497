/*
 * Style-loaded callback that registers each custom-icon marker's bitmap as a style image under the
 * marker's icon name.
 */
package app.map.marker;

import java.util.Iterator;

public final class MarkerImageCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
   public final MarkerSource layer;

   public MarkerImageCallback(MarkerSource layer) {
      this.layer = layer;
   }

   @Override
   public final void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
      Iterator iterator = this.layer.markers.iterator();

      // Replace the style image of every marker that draws its own bitmap
      while(iterator.hasNext()) {
         MarkerSource.Marker marker = (MarkerSource.Marker)iterator.next();
         // Markers without a custom icon, or without a bitmap yet, are skipped. They rely on
         // images already present in the style.
         if (marker.isCustomIcon() && marker.getBitmap() != null) {
            String imageName = marker.getIconImage();
            // The old image is removed first, so a changed bitmap replaces the image under the
            // same name.
            if (style.getImage(imageName) != null) {
               style.removeImage(imageName);
            }

            style.addImage(imageName, marker.getBitmap(), false);
         }
      }

   }
}
