package quaterel;

import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.map.etrackers.adapters.GarminDeviceSavedItem;
import com.application.hunting.ui.map.menu_forms.ZalvoTorListFragment;

import app.garmin2.GarminDeviceItemsAdapter;

import java.util.List;

/**
 * A Runnable that pushes a captured device list into a Garmin device adapter, so the update can be
 * queued and run later.
 */
public final class GarminDevicesUpdateRunnable implements Runnable {
  public final GarminDeviceItemsAdapter adapter;
  public final List devices;

  @Override public final void run() {
    final ItemsAdapter adapter = this.adapter;
    final List devices = this.devices;
    final var NO_INDEX = ZalvoTorListFragment.NO_INDEX;
    // Each run converts the captured list again through GarminDeviceSavedItem.getListFrom and
    // passes the result to setItems.
    adapter.setItems(GarminDeviceSavedItem.getListFrom(devices));
  }

  public GarminDevicesUpdateRunnable(final GarminDeviceItemsAdapter adapter, final List list) {
    this.adapter = adapter;
    devices = list;
  }
}
