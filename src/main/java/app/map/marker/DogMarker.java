/*
 * Adapts a tracked dog and its latest position into a map marker. The marker picks its icon from
 * the dog's idle state, battery and bark data, and computes a rotation from the heading. When the
 * dog is rotated, or is active and barking, the marker asks for a per-dog custom icon.
 * getIconImage calls isCustomIcon, which in turn uses getRotation, getIdleState and getBarkText,
 * so all four read the same shared dog and position fields.
 */
package app.map.marker;

import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.map.etrackers.BarkLevel;
import com.application.hunting.utils.EHDateUtils;
import com.application.hunting.utils.IdleUtils;

import org.joda.time.DateTime;

public final class DogMarker extends MapMarker {
   public EHDog dog;
   public EHDogPosition dogPosition;
   public Double latitude;
   public Double longitude;

   /**
    * Latitude and longitude are copied from the position once, here. Replacing dogPosition later
    * changes the icon, rotation and bark text, but not the marker's coordinates.
    */
   public DogMarker(EHDog dog, EHDogPosition dogPosition, Float iconScale) {
      this.dog = dog;
      this.dogPosition = dogPosition;
      this.latitude = dogPosition.getLatitude();
      this.longitude = dogPosition.getLongitude();
      this.iconScale = iconScale;
   }

   /**
    * Returns null in three cases: the dog has no tracker, the tracker hides barks from the current
    * user, or the bark level is anything but occasional or intense. Otherwise it returns the
    * position's barks-per-minute display text.
    */
   public final String getBarkText() {
      EHTracker tracker = this.dog.getTracker();
      String barkText = null;
      if (tracker != null) {
         // Visibility depends on whether the inherited user field owns the tracker, so user must
         // be set before this is called.
         if (!tracker.isBarksVisible(this.dog.userIsTrackerOwner(this.user))) {
            barkText = null;
            return barkText;
         }

         // A level string that maps to no listed BarkLevel counts as no barking, and the result
         // stays null.
         BarkLevel level = BarkLevel.fromString(this.dogPosition.getBarkLevel());
         if (level == BarkLevel.BARKS_OCCASIONALLY || level == BarkLevel.BARKS_INTENSE) {
            barkText = this.dogPosition.getBarksPerMinuteDisplayValue();
         }
      }

      return barkText;
   }

   /**
    * Derived only from the position's updated timestamp. The second argument differs from the one
    * HunterMarker passes for the same check.
    */
   public final IdleUtils.IdleState getIdleState() {
      return IdleUtils.getIdleState(this.dogPosition.getUpdated(), true);
   }

   @Override
   public final String getDescription() {
      return this.dog.getName();
   }

   @Override
   public final String getIconImage() {
      String suffix;
      // A custom icon is named after the dog id, for example "eh_icon_dog_42". This matches a
      // bitmap registered under that name for this marker alone.
      if (this.isCustomIcon()) {
         suffix = "_" + this.getId();
      } else {
         IdleUtils.IdleState state = this.getIdleState();
         Integer battery = this.dogPosition.getBattery();
         if (state == IdleUtils.IdleState.ACTIVE) {
            // Below 25 counts as low, so battery 24 while active gives
            // "eh_icon_dog_w_low-battery", and 25 gives plain "eh_icon_dog". A null battery never
            // counts as low.
            if (battery != null && battery < 25) {
               suffix = "_w_low-battery";
            } else {
               suffix = "";
            }
         } else {
            // Any state other than ACTIVE gets the question-mark icon, whatever the battery level.
            suffix = "_w_questionmark";
            if (battery != null) {
               battery.intValue();
            }
         }
      }

      return String.format("%s%s", "eh_icon_dog", suffix);
   }

   @Override
   public final Float getIconOffsetX() {
      byte offset = 0;
      return (float)offset;
   }

   @Override
   public final String getId() {
      return this.dog.getId().toString();
   }

   @Override
   public final Double getLatitude() {
      return this.latitude;
   }

   @Override
   public final Double getLongitude() {
      return this.longitude;
   }

   // Heading of the dog plus the extra rotation, normalized to [0, 360)
   public final Float getRotation() {
      // A missing heading counts as 0 degrees.
      float degrees;
      if (this.dogPosition.getDegrees() != null) {
         degrees = this.dogPosition.getDegrees().floatValue();
      } else {
         degrees = 0.0F;
      }

      // The inherited textScale field is added to the heading as extra degrees; null adds nothing.
      Float extra = this.textScale;
      float extraDegrees;
      if (extra == null) {
         extraDegrees = 0.0F;
      } else {
         extraDegrees = extra;
      }

      // Java's % keeps the sign of the dividend. So 350 + 20 gives 10, and -30 stays -30 here
      // until the next step lifts it to 330.
      float rotation = (degrees + extraDegrees) % 360.0F;
      if (rotation >= 0.0F) {
         degrees = rotation;
      } else {
         degrees = rotation + 360.0F;
      }

      return degrees;
   }

   @Override
   public final boolean isCustomIcon() {
      boolean custom;
      // Custom means the rotation is non-zero, or the dog is ACTIVE with bark text. A heading of
      // exactly 0 or 360 therefore yields a stock icon unless the dog is active and barking.
      if (this.getRotation() == 0.0F && (this.getIdleState() != IdleUtils.IdleState.ACTIVE || this.getBarkText() == null)) {
         custom = false;
      } else {
         custom = true;
      }

      return custom;
   }

   @Override
   public final String toString() {
      Object[] values = new Object[6];
      values[0] = super.toString();
      String title;
      if (this.dog.getName() != null) {
         title = this.dog.getName();
      } else {
         title = "";
      }

      values[1] = title;
      // The updated value is treated as seconds and scaled to milliseconds for DateTime.
      values[2] = EHDateUtils.formatDateTimeDefault(new DateTime(this.dogPosition.getUpdated() * 1000L));
      values[3] = this.dogPosition.getBattery();
      values[4] = this.getIdleState();
      values[5] = this.getRotation();
      return String.format("%s | title: %s | updated: %s | battery: %s | idleState: %s | rotation: %s", values);
   }
}
