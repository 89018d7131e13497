/*
 * Marker for a hunter. It shows the hunter's initials as centered white text over an icon coloured
 * by hunt role. Once the position is no longer ACTIVE, the icon gets a question-mark variant, and
 * the icon offsets shift to fit that larger artwork. Every idle-dependent getter recomputes the
 * idle state from the position's updated timestamp.
 */
package app.map.marker;

import app.helpers.ColorUtils;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.network.model.UserPosition;
import com.application.hunting.utils.EHDateUtils;
import com.application.hunting.utils.IdleUtils;

import org.joda.time.DateTime;

public final class HunterMarker extends MapMarker {
   public EHUser hunter;
   public EHUserPosition userPosition;

   public HunterMarker(EHUser user, EHUserPosition userPosition, Float iconScale) {
      this.hunter = user;
      this.userPosition = userPosition;
      this.iconScale = iconScale;
   }

   public final IdleUtils.IdleState getIdleState() {
      // The second argument differs from DogMarker's idle check, so hunters and dogs may be judged
      // idle on different rules.
      return IdleUtils.getIdleState(this.userPosition.getUpdated(), false);
   }

   @Override
   public final String getDescription() {
      return this.hunter.getFullName();
   }

   @Override
   public final String getIconImage() {
      String suffix;
      if (this.getIdleState() == IdleUtils.IdleState.ACTIVE) {
         suffix = "";
      } else {
         suffix = "_w_questionmark";
      }

      // The hunt role string is mapped to a HunterRole for its colour. For example, an active
      // hunter whose role colour string is "red" gets "hunter_red", and an idle one gets
      // "hunter_red_w_questionmark".
      return String.format("hunter_%s%s", UserPosition.HunterRole.toHunterRole(this.userPosition.getHuntRole()).getColorString(), suffix);
   }

   @Override
   public final Float getIconOffsetX() {
      float offset;
      // The X and Y offsets change together with the icon suffix. Changing one without the other
      // would misplace the idle artwork.
      if (this.getIdleState() == IdleUtils.IdleState.ACTIVE) {
         offset = 0.0F;
      } else {
         offset = 3.8F;
      }

      return offset;
   }

   @Override
   public final Float getIconOffsetY() {
      float offset;
      if (this.getIdleState() == IdleUtils.IdleState.ACTIVE) {
         offset = 0.0F;
      } else {
         offset = -1.8F;
      }

      return offset;
   }

   @Override
   public final String getId() {
      return this.hunter.getId().toString();
   }

   @Override
   public final Double getLatitude() {
      // Unlike DogMarker, coordinates are read live from userPosition and not copied in the
      // constructor.
      return this.userPosition.getLatitude();
   }

   @Override
   public final String getLabel() {
      return this.hunter.getInitials();
   }

   @Override
   public final Double getLongitude() {
      return this.userPosition.getLongitude();
   }

   @Override
   public final Float getTextOffsetY() {
      return 0.1F;
   }

   @Override
   public final String getTextAnchor() {
      return "center";
   }

   @Override
   public final String getTextColor() {
      // -1 as an ARGB int has every bit set, which is opaque white.
      return ColorUtils.toHexString(-1);
   }

   @Override
   public final Float getTextSize() {
      return 14.0F;
   }

   @Override
   public final String toString() {
      Object[] values = new Object[5];
      values[0] = super.toString();
      String title;
      if (this.hunter.getFullName() != null) {
         title = this.hunter.getFullName();
      } else {
         title = "";
      }

      values[1] = title;
      // The updated value is treated as seconds and converted to milliseconds for DateTime.
      values[2] = EHDateUtils.formatDateTimeDefault(new DateTime(this.userPosition.getUpdated() * 1000L));
      values[3] = this.userPosition.getHuntRole();
      values[4] = this.getIdleState();
      return String.format("%s | title: %s | updated: %s | huntRole: %s | idleState: %s", values);
   }
}
