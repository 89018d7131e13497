/*
 * Base marker that backs the Marker interface with a cached bitmap, an optional size and nulls for
 * every text and offset property. Subclasses override only what they use, and a null return means
 * the property is unset. The icon bitmap is stored and returned as given. The combined logging
 * string is built from the subclass's id, coordinates and icon getters, plus whichever optional
 * values are non-null.
 */
package app.map.marker;

import android.graphics.Bitmap;

import com.application.hunting.dao.EHUser;

public abstract class MapMarker implements MarkerSource.Marker {
   /**
    * Bitmap for a custom icon, set through setBitmap and read by MarkerImageCallback when
    * registering style images.
    */
   public Bitmap icon;
   /**
    * Returned as the icon size; null leaves the size unset.
    */
   public Float iconScale;
   /**
    * DogMarker reads this value as extra rotation degrees.
    */
   public Float textScale;
   /**
    * Viewer used by DogMarker to decide whether tracker barks are visible.
    */
   public EHUser user;

   @Override
   public final Bitmap getBitmap() {
      return this.icon;
   }

   @Override
   public Float getIconOffsetX() {
      return null;
   }

   @Override
   public Float getIconOffsetY() {
      return null;
   }

   @Override
   public final Float getIconSize() {
      return this.iconScale;
   }

   @Override
   public String getLabel() {
      return null;
   }

   @Override
   public String getTextAnchor() {
      return null;
   }

   @Override
   public String getTextColor() {
      return null;
   }

   @Override
   public String getTextHaloColor() {
      return null;
   }

   @Override
   public Float getTextHaloWidth() {
      return null;
   }

   @Override
   public Float getTextOffsetX() {
      return null;
   }

   @Override
   public Float getTextOffsetY() {
      return null;
   }

   @Override
   public Float getTextSize() {
      return null;
   }

   @Override
   public boolean isCustomIcon() {
      return false;
   }

   @Override
   public final void setBitmap(Bitmap bitmap) {
      this.icon = bitmap;
   }

   @Override
   public String toString() {
      // The string calls getIconImage and isCustomIcon, so it reflects the marker's current state
      // and can recompute idle state and rotation in subclasses.
      StringBuilder builder = new StringBuilder(String.format("id: %s | latitude: %s | longitude: %s | iconImage: %s | iconImageDynamic: %s", this.getId(), this.getLatitude(), this.getLongitude(), this.getIconImage(), this.isCustomIcon()));
      Float scale = this.iconScale;
      // Optional parts are appended only when non-null, keeping the string short for markers
      // without text.
      if (scale != null) {
         builder.append(String.format(" | iconScale: %s", scale));
      }

      String part;
      if (this.getLabel() != null) {
         part = String.format(" | text: %s", this.getLabel());
         builder.append(part);
      }

      if (this.getTextSize() != null) {
         part = String.format(" | textSize: %s", this.getTextSize());
         builder.append(part);
      }

      if (this.getTextOffsetX() != null) {
         part = String.format(" | textHOffset: %s", this.getTextOffsetX());
         builder.append(part);
      }

      if (this.getTextOffsetY() != null) {
         part = String.format(" | textVOffset: %s", this.getTextOffsetY());
         builder.append(part);
      }

      if (this.getTextColor() != null) {
         part = String.format(" | textColor: %s", this.getTextColor());
         builder.append(part);
      }

      return builder.toString();
   }
}
