/*
 * Deletes every offline map region passed in by a region listing and reports a single combined
 * outcome to the callback. onList puts each region in a concurrent map keyed by region ID and then
 * starts one delete per region. Each delete callback removes its own entry, and only the callback
 * that empties the map reports the result. That result is success unless some delete failed. A
 * failed listing reports failure straight away.
 */
package com.application.hunting.map.offline;

import com.mapbox.mapboxsdk.offline.OfflineRegion;

import java.util.concurrent.ConcurrentHashMap;

public final class AllRegionsDeleter extends OfflineRegionManager.ListCallbackBase {

    public final OfflineRegionManager manager;
    public final OfflineRegionManager.OfflineRegionMarker callback;
    /**
     * Set by any failing delete and read by whichever delete finishes last; volatile makes one
     * callback's write visible to the others.
     */
    public volatile boolean hadError = false;

    /**
     * The callback must be a DeleteRegionsCallback, because every outcome is reported by casting
     * to that type.
     */
    public AllRegionsDeleter(final OfflineRegionManager manager,
                             final OfflineRegionManager.OfflineRegionMarker callback) {
        this.manager  = manager;
        this.callback = callback;
    }

    @Override
    public final void onList(final OfflineRegion[] regions) {

        // With no regions no delete callback would ever run, so success must be reported here or
        // the caller would wait forever.
        if (regions.length > 0) {
            // regions whose deletion has not finished yet
            final ConcurrentHashMap<Long, OfflineRegion> pending = new ConcurrentHashMap<>();
            // The map is filled completely before any delete starts. A delete that finishes early
            // then cannot find the map empty and report too soon.
            for (final OfflineRegion region : regions) {
                pending.put(region.getID(), region);
            }


            for (final OfflineRegion region : regions) {
                final OfflineRegion.OfflineRegionDeleteCallback deleteCallback = new OfflineRegion.OfflineRegionDeleteCallback() {
                    @Override
                    public void onDelete() {
                        final long regionId = region.getID();

                        pending.remove(region.getID());

                        // For regions 5 and 7, finishing 5 leaves {7}, so that callback returns;
                        // finishing 7 empties the map, and only that callback reports.
                        if (!pending.isEmpty()) return;

                        if (!AllRegionsDeleter.this.hadError) {
                            ((HuntingGroundsPresenter.DeleteRegionsTask.DeleteRegionsCallback) AllRegionsDeleter.this.callback).onRegionsDeleted();
                        } else {
                            ((HuntingGroundsPresenter.DeleteRegionsTask.DeleteRegionsCallback) AllRegionsDeleter.this.callback).onRegionsDeleteFailed();
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        final long regionId = region.getID();

                        // The flag is set before removal, so a later successful delete that
                        // empties the map still reports failure.
                        AllRegionsDeleter.this.hadError = true;
                        pending.remove(region.getID());

                        if (!pending.isEmpty()) return;

                        ((HuntingGroundsPresenter.DeleteRegionsTask.DeleteRegionsCallback) AllRegionsDeleter.this.callback).onRegionsDeleteFailed();
                    }
                };
                // Stop the download and detach the observer before deleting, as the region deleter
                // does.
                if (region != null) {
                    region.setDownloadState(0);
                    region.setObserver(null);
                    region.delete(deleteCallback);
                }
            }
        } else {
            ((HuntingGroundsPresenter.DeleteRegionsTask.DeleteRegionsCallback) this.callback).onRegionsDeleted();
        }
    }

    /**
     * The listing itself failed, so nothing was deleted.
     */
    @Override
    public void onError(final String error) {
        ((HuntingGroundsPresenter.DeleteRegionsTask.DeleteRegionsCallback) this.callback).onRegionsDeleteFailed();
    }

}
