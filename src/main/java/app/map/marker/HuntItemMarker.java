/*
 * Marker for a hunt report item, such as a shot, unfound game or a sighting. Its stored Mercator
 * coordinates are converted to latitude and longitude once, in the constructor. A compass
 * direction on the item becomes a rotation angle. Any non-zero angle switches the marker to a
 * per-item custom icon name, so it can be drawn rotated. Otherwise a shared icon is chosen by item
 * type.
 */
package app.map.marker;

import com.application.hunting.dao.EHMapHuntReportItem;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.map.util.MapUtils;

import java.util.Objects;

public final class HuntItemMarker extends MapMarker {
   public EHMapHuntReportItem huntItem;
   public LatLng latLng;

   public HuntItemMarker(EHMapHuntReportItem huntItem) {
      this.huntItem = huntItem;
      // The coordinates arrive as strings. Text that is not a number throws NumberFormatException
      // here, before the marker exists.
      this.latLng = MapUtils.mercatorToLatLng(Double.parseDouble(huntItem.getLat()), Double.parseDouble(huntItem.getLon()));
      this.iconScale = null;
   }

   // Rotation in degrees for the item's direction; 0 when it has none
   public final int getDirectionAngle() {
      // A null or unrecognized direction leaves the angle at 0, and 0 is what marks the item as
      // having no direction.
      int angle = 0;
      if (this.huntItem.getDirection() != null) {
         String direction = this.huntItem.getDirection();
         Objects.requireNonNull(direction);
         switch(direction) {
         case "dirrection.NE":
            angle = 45;
            break;
         case "dirrection.NW":
            angle = 315;
            break;
         case "dirrection.SE":
            angle = 135;
            break;
         case "dirrection.SW":
            angle = 225;
            break;
         case "dirrection.E":
            angle = 90;
            break;
         case "dirrection.N":
            // North maps to 360, not 0. Items facing north therefore still count as directional
            // and get a custom icon.
            angle = 360;
            break;
         case "dirrection.S":
            angle = 180;
            break;
         case "dirrection.W":
            angle = 270;
            break;
         default:
            angle = 0;
         }
      }

      return angle;
   }

   public final String getIconName() {
      String iconName;
      // Shots and unfound game get crosshair icons. Every other item type falls through to the
      // sighting icon.
      switch(this.huntItem.getItemType()) {
      case HUNT_ITEM_SHOT:
         iconName = "crosshair_orange";
         break;
      case HUNT_ITEM_NOT_FOUND_GAME:
         iconName = "crosshair_red";
         break;
      default:
         iconName = "eye_orange";
      }

      return iconName;
   }

   @Override
   public final String getDescription() {
      return this.huntItem.getAnimalName();
   }

   @Override
   public final String getIconImage() {
      // A directional item uses a per-item name such as "hunt_item_7", which must match a bitmap
      // rendered for it. Items without a direction share the type icon.
      return this.getDirectionAngle() == 0 ? this.getIconName() : String.format("hunt_item_%s", String.valueOf(this.huntItem.getId()));
   }

   @Override
   public final String getId() {
      return this.huntItem.getId().toString();
   }

   @Override
   public final Double getLatitude() {
      return this.latLng.getLatitude();
   }

   @Override
   public final Double getLongitude() {
      return this.latLng.getLongitude();
   }

   @Override
   public final boolean isCustomIcon() {
      boolean custom;
      // Kept in step with getIconImage, so the custom flag is true exactly when the per-item icon
      // name is used.
      if (this.getDirectionAngle() != 0) {
         custom = true;
      } else {
         custom = false;
      }

      return custom;
   }
}
