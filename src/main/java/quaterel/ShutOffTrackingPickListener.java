/*
 * Saves the picked tracking shut-off value to preferences and announces the change on the event
 * bus.
 */
package quaterel;

import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.EasyhuntApp;

import app.events2.EventPoster;

import java.util.List;

import app.prefs.Prefs;

import trackingevents.TrackingShutOffEvent;

public final class ShutOffTrackingPickListener implements CheckableListAdapter.CheckableListener {
  public final List shutOffValues;

  @Override public final void onItemPicked(final int n) {
    // Entries must be Integers. A null entry fails on unboxing.
    final int intValue = (Integer) this.shutOffValues.get(n);
    Prefs.preferences.edit().putInt("shutOffTrackingPref", intValue).apply();
    // Posted sticky, so subscribers that register later still receive the latest shut-off event.
    // The refresh event is posted normally.
    EasyhuntApp.eventBus.postSticky(new TrackingShutOffEvent());
    EasyhuntApp.eventBus.post(new EventPoster.RefreshEvent());
  }

  @Override public final void onItemReselected(final int n) {
  }

  public ShutOffTrackingPickListener(final List list) {
    shutOffValues = list;
  }
}
