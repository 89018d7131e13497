/*
 * Reads status, level and scale from the sticky battery-changed intent on each broadcast it
 * receives, and posts them on the app event bus as a BatteryLevelEvent.
 */
package com.application.hunting.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.application.hunting.EasyhuntApp;

public class BatteryStateReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // The power and battery low/okay broadcasts carry no extras: the status is the sticky battery intent's.
    int status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)).getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    // A full battery counts as charging too.
    final boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

    // -1 when the received intent has no plug extra.
    final int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

    // A null receiver registers nothing and only returns the current sticky intent.
    Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

    // A fraction, not a percent: level 45 with scale 100 gives 0.45.
    float batteryPercent = (float) level / scale;

    EasyhuntApp.eventBus.post(new BatteryLevelEvent(batteryPercent, isCharging));
  }

  public static final class BatteryLevelEvent {
    public float batteryPercent;
    public boolean isCharging;

    public BatteryLevelEvent(float batteryPercent, boolean isCharging) {
      this.batteryPercent = batteryPercent;
      this.isCharging = isCharging;
    }
  }
}
