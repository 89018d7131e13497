/*
 * Bridges a region lookup to a status lookup. A found region has its status fetched asynchronously
 * and passed on, and a status error passes the region with a null status. A missing region passes
 * null for both. The RegionStatusCallback is called once per lookup and must accept null
 * arguments.
 */
package com.application.hunting.map.offline;

import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

/**
 * Retrieve the status of the downloaded region.
 */
public final class RegionStatusRelay implements OfflineRegionManager.RegionCallback {

    public final OfflineRegionManager.RegionStatusCallback statusListener;

    public RegionStatusRelay(OfflineRegionManager.RegionStatusCallback statusListener) {

        this.statusListener = statusListener;
    }

    @Override
    public void onRegion(final OfflineRegion region) {

        if (region != null) {
            region.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {
                @Override
                public void onStatus(OfflineRegionStatus status) {
                    statusListener.onRegionStatus(region, status);
                }

                @Override
                public void onError(String error) {
                    statusListener.onRegionStatus(region, null);
                }
            });

        } else {
            //region not found
            statusListener.onRegionStatus(null, null);
        }
    }
}
