/*
 * Rebuilds the presenter's links between items and regions from the stored regions and refreshes
 * each item's card. All links are cleared first. Each region with the current style is then
 * matched to an item by the unique id in its metadata; the highest region id per item is kept and
 * the others are deleted. Dropped regions leave the inactive-status map, which is saved if it
 * shrank. Items left without a region are reset to blank, and each linked region's status is
 * fetched asynchronously, with a stored inactive status taking precedence.
 */
package com.application.hunting.map.offline;

import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.map.offline.enums.DownloadStatus;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

import java.util.Map;

import app.offline.download.DownloadStatusHolder;
import app.offline.download.MetadataUtils;
import app.prefs.Prefs;

/**
 * Iterate over currently downloaded offline regions and display them
 */
public final class RegionListCallback extends OfflineRegionManager.ListCallbackBase {

    public final HuntingGroundsPresenter presenter;
    public final String currentStyleUrl;

    /**
     * Inactive statuses keyed by region id; entries for regions deleted below are removed from
     * this map.
     */
    public final Map<Long, DownloadStatusHolder> inactiveRegionsInfo;
    /**
     * Size to compare against after matching: a smaller map means entries were removed and must be
     * saved.
     */
    public final int inactiveRegionsInfoSize;

    public RegionListCallback(HuntingGroundsPresenter presenter, String styleUrl, Map<Long, DownloadStatusHolder> inactiveRegionsInfo, int inactiveRegionsInfoSize) {

        this.presenter = presenter;
        this.currentStyleUrl = styleUrl;
        this.inactiveRegionsInfo = inactiveRegionsInfo;
        this.inactiveRegionsInfoSize = inactiveRegionsInfoSize;
    }

    @Override
    public void onList(OfflineRegion[] offlineRegions) {

        // Links are rebuilt from scratch, so an item whose region is gone ends up unlinked and is
        // reset below.
        for (HuntingGroundItem item : presenter.items) {
            //clean unique relations
            item.setOfflineRegionId(null);
        }

        presenter.itemsByRegionId.clear();

        for (OfflineRegion offlineRegion : offlineRegions) {

            // Regions with no definition or another style are skipped; they stay stored and are
            // linked to no item.
            if (offlineRegion.getDefinition() != null && currentStyleUrl.equals(offlineRegion.getDefinition().getStyleURL())) {

                //keep track of which region is associated with an item
                final long regionId = offlineRegion.getID();

                //find the item based on unique id in metadata
                final Object uniqueId = MetadataUtils.readMetadataValue(offlineRegion.getMetadata(), "KEY_ITEM_UNIQUE_ID");
                final String itemUniqueId = uniqueId instanceof String ? (String) uniqueId : null;
                HuntingGroundItem item = itemUniqueId != null
                        ? HuntingGroundsPresenter.findItemByUniqueId(presenter, itemUniqueId) : null;

                if (item != null) {

                    // Example: if regions 5 and 9 carry the same item id, 9 wins in either order.
                    // Listing 5 then 9 deletes 5 in this branch, and listing 9 then 5 deletes 5 in
                    // the else branch.
                    if (item.getOfflineRegionId() == null || regionId > item.getOfflineRegionId()) {

                        if (item.getOfflineRegionId() != null) {
                            //delete previous region
                            presenter.regionManager.deleteRegion(item.getOfflineRegionId());
                            presenter.itemsByRegionId.remove(item.getOfflineRegionId());
                            inactiveRegionsInfo.remove(item.getOfflineRegionId());
                        }

                        item.setOfflineRegionId(regionId);
                        presenter.itemsByRegionId.put(regionId, item);

                    } else {
                        //there is already a region associated that is more up to date
                        presenter.regionManager.deleteRegion(regionId);
                        inactiveRegionsInfo.remove(regionId);
                    }
                }

            }
        }

        //persist the inactive regions when some were removed
        if (inactiveRegionsInfo.size() < inactiveRegionsInfoSize) {

            Prefs.saveInactiveOfflineRegions(inactiveRegionsInfo);
        }

        //reset each item that has no associated region
        for (HuntingGroundItem item : presenter.items) {

            // Reset now, before the status callbacks arrive, because those update linked items
            // only.
            if (item.getOfflineRegionId() == null) {
                item.setProgress(0);
                item.setDownloadStatus(DownloadStatus.BLANK);
            }
        }

        //get information on each region to keep the cards up to date
        for (final OfflineRegion offlineRegion : offlineRegions) {

            // Only regions that were kept by the matching above have an entry, so deleted and
            // unmatched regions get no status request.
            final HuntingGroundItem item = presenter.itemsByRegionId.get(offlineRegion.getID());

            if (item != null) {

                offlineRegion.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {

                    private final long regionId = offlineRegion.getID();
                    private final String name = presenter.regionManager.getRegionName(offlineRegion);

                    @Override
                    public void onStatus(OfflineRegionStatus status) {

                        presenter.regionManager.getPercentage(status);

                        if (item != null) {

                            int progress;
                            DownloadStatus downloadStatus;

                            final DownloadStatusHolder inactiveStatus = inactiveRegionsInfo.get(regionId);

                            // A stored inactive status, such as PAUSED from a region replacement
                            // or ERROR from a denied download, overrides the status the region
                            // reports.
                            if (inactiveStatus != null) {
                                downloadStatus = inactiveStatus.status;
                                progress = inactiveStatus.progress;

                            } else {
                                // A complete region is DOWNLOADED; otherwise an active download
                                // state means DOWNLOADING and any other state means PAUSED.
                                downloadStatus = status.isComplete() ? DownloadStatus.DOWNLOADED
                                        : status.getDownloadState() == OfflineRegion.STATE_ACTIVE
                                        ? DownloadStatus.DOWNLOADING : DownloadStatus.PAUSED;
                                progress = presenter.regionManager.getPercentage(status);
                            }

                            item.setProgress(progress);
                            item.setDownloadStatus(downloadStatus);

                            //refresh the list
                            presenter.refreshItems();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        //No-op
                    }
                });
            }
        }

        // Refreshes once right away, so reset items show their state before any status arrives.
        presenter.refreshItems();
    }
}
