/*
 * Scans the listed regions for the given id and reports the first match. It reports null when
 * nothing matches or listing fails, so the RegionCallback is called once per list result.
 */
package com.application.hunting.map.offline;

import com.mapbox.mapboxsdk.offline.OfflineRegion;

/**
 * Find a particular region in Mapbox data
 */
public final class RegionByIdCallback extends OfflineRegionManager.ListCallbackBase {

    public final Long regionId;
    public final OfflineRegionManager.RegionCallback callback;

    public RegionByIdCallback(Long regionId, OfflineRegionManager.RegionCallback listener) {

        this.regionId = regionId;
        this.callback = listener;
    }

    @Override
    public void onList(OfflineRegion[] offlineRegions) {

        OfflineRegion result = null;

        for (OfflineRegion region : offlineRegions) {
            // regionId is unboxed for this comparison, so it must not be null; findRegion builds
            // this callback only with a non-null id.
            if (region.getID() == regionId) {
                result = region;
                break;
            }
        }

        callback.onRegion(result);
    }

    @Override
    public void onError(String error) {
        callback.onRegion(null);
    }
}
