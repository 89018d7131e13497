/*
 * Carries the presenter, the region being replaced and the item linked to it. CreateRegionCallback
 * casts its listener to this type to move the item onto the new region id and refresh the list.
 */
package com.application.hunting.map.offline;

import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.mapbox.mapboxsdk.offline.OfflineRegion;

/**
 * Holds the item whose region is being replaced by a newly created region
 */
public final class PendingRegionCallback implements OfflineDownloadManager.PendingRegionListener {

    public final HuntingGroundsPresenter presenter;
    public final OfflineRegion offlineRegion;
    public final HuntingGroundItem item;

    public PendingRegionCallback(HuntingGroundsPresenter presenter, OfflineRegion offlineRegion, HuntingGroundItem item) {

        this.presenter = presenter;
        this.offlineRegion = offlineRegion;
        this.item = item;
    }
}
