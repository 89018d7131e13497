/*
 * State for one info window: the marker it belongs to, its position, the view to show, and the
 * flags and scale that InfoWindowFeatureLayer reads. The view is turned into a bitmap on first
 * request.
 */
package app.map.marker;

import android.graphics.Bitmap;
import android.view.View;

import app.helpers.DrawableUtils;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class InfoWindowSource implements InfoWindowFeatureLayer.FeatureOwner {
   public Bitmap bitmap;
   /**
    * Read by InfoWindowFeatureLayer.hasInfoWindow; null counts as false.
    */
   public Boolean dynamicIcon;
   public MarkerListener infoListener;
   public InfoWindowListener childListener;
   public Float iconScale;
   public LatLng latLng;
   public final MarkerSource.Marker marker;
   /**
    * Read by InfoWindowFeatureLayer.hasOffsets; null counts as false.
    */
   public Boolean showInfo;
   public String title;
   public View view;

   public InfoWindowSource(MarkerSource.Marker marker, LatLng latLng, View view) {
      this.marker = marker;
      this.latLng = latLng;
      this.view = view;
   }

   public final Bitmap getBitmap() {
      // The first call with a view renders it and caches the result. Later calls return the same
      // bitmap, even if the view has changed, until bitmap is cleared. With no view and no bitmap
      // it returns null.
      if (this.bitmap == null && this.view != null) {
         this.bitmap = DrawableUtils.viewToBitmap(this.view, 0, 0);
      }

      return this.bitmap;
   }

   public interface InfoWindowListener {
   }

   public interface MarkerListener {
   }
}
