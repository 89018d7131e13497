/*
 * Chooses one of four values from a marker's idle state and battery level. Subclasses supply the
 * four values.
 */
package app.map.marker;

import com.application.hunting.utils.IdleUtils;

public abstract class IdleBatteryChooser<T> {
   /**
    * Below 25 counts as low battery, and null counts as normal. For example, IDLE with 10 returns
    * idleLowBattery(), and ACTIVE with 25 returns activeNormal(). Any state other than ACTIVE
    * takes the idle branch.
    */
   public final T choose(IdleUtils.IdleState idleState, Integer battery) {
      boolean lowWhenIdle = false;
      boolean lowWhenActive = false;
      T result;
      if (idleState == IdleUtils.IdleState.ACTIVE) {
         if (battery != null && battery < 25) {
            lowWhenActive = true;
         }

         if (lowWhenActive) {
            result = this.activeLowBattery();
         } else {
            result = this.activeNormal();
         }
      } else {
         if (battery != null && battery < 25) {
            lowWhenIdle = true;
         }

         if (lowWhenIdle) {
            result = this.idleLowBattery();
         } else {
            result = this.idleNormal();
         }
      }

      return result;
   }

   public abstract T activeLowBattery();

   public abstract T activeNormal();

   public abstract T idleLowBattery();

   public abstract T idleNormal();
}
