/*
 * Deletes the offline region with one given ID once the region list arrives. onList scans for that
 * ID, stops its download, detaches its observer and deletes it with the caller's callback. If no
 * ID matches, the callback is never called.
 */
package com.application.hunting.map.offline;

import com.mapbox.mapboxsdk.offline.OfflineRegion;

public final class RegionDeleter extends OfflineRegionManager.ListCallbackBase {

	public final OfflineRegionManager manager;
	public final long regionId;
	public final OfflineRegion.OfflineRegionDeleteCallback deleteCallback;

	public RegionDeleter(final OfflineRegionManager manager,
				  		 final long regionId,
				  		 final OfflineRegion.OfflineRegionDeleteCallback deleteCallback) {
		this.manager		 = manager;
		this.regionId		 = regionId;
		this.deleteCallback	 = deleteCallback;
	}

	@Override
	public final void onList(final OfflineRegion[] offlineRegions) {
		final int length = offlineRegions.length;
		OfflineRegion region;

		for (int i = 0; i < length; i++) {
			region = offlineRegions[i];

			if (region.getID() != this.regionId) continue;

			// stop the download, detach the observer, then delete
			region.setDownloadState(0);
			region.setObserver(null);
			region.delete(this.deleteCallback);
			// Only the first matching region is deleted.
			break;
		}
	}

}
