/*
 * Handles the result of creating a replacement offline region. It records the new region as
 * PAUSED, with the carried-over progress, in the inactive-region store. It then moves the pending
 * item from the old region id to the new one in the presenter's map, refreshes the list and
 * deletes the old region through the download manager. All four constructor values are read only
 * in onCreate, and a non-null callback must be a PendingRegionCallback because onCreate casts it.
 */
package com.application.hunting.map.offline;

import com.application.hunting.map.offline.enums.DownloadStatus;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;

import app.offline.download.DownloadStatusHolder;
import app.prefs.Prefs;

/**
 * Once the region is created
 */
public final class CreateRegionCallback implements OfflineManager.CreateOfflineRegionCallback {

    public final OfflineDownloadManager manager;
    /**
     * Percentage stored next to the PAUSED status of the new region.
     */
    public final int progress;
    public final OfflineDownloadManager.PendingRegionListener callback;
    public final OfflineRegion region;

    public CreateRegionCallback(OfflineDownloadManager manager, int progress,
                                OfflineDownloadManager.PendingRegionListener callback,
                                OfflineRegion region) {

        this.manager = manager;
        this.progress = progress;
        this.callback = callback;
        this.region = region;
    }

    @Override
    public void onCreate(OfflineRegion pausedOfflineRegion) {

        final String regionName = manager.regionManager.getRegionName(pausedOfflineRegion);

        final DownloadStatus downloadStatus = DownloadStatus.PAUSED;
        final DownloadStatusHolder holder = new DownloadStatusHolder(downloadStatus, progress);

        //mark this region not ready for use yet when it is associated with an item
        Prefs.addInactiveOfflineRegion(pausedOfflineRegion.getID(), holder);

        //associate the new region with the pending item
        if (callback != null) {

            final PendingRegionCallback pending = (PendingRegionCallback) callback;
            final long regionId = pausedOfflineRegion.getID();

            // The item is moved only when the ids differ. The new key is put before the old one is
            // removed, and with equal ids that remove would drop the mapping just put.
            if (regionId != pending.offlineRegion.getID()) {
                pending.item.setOfflineRegionId(regionId);
                pending.presenter.itemsByRegionId.put(regionId, pending.item);
                pending.presenter.itemsByRegionId.remove(pending.offlineRegion.getID());
            }

            pending.item.setDownloadStatus(downloadStatus);
            pending.presenter.refreshItems();
        }

        //delete the old region
        manager.deleteRegion(region.getID(), null);
    }

    /**
     * A failed creation leaves the old region, its item and the stored statuses unchanged.
     */
    @Override
    public void onError(String error) {
        //No-op
    }
}
