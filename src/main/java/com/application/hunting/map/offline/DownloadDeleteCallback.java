/*
 * Receives the outcome of deleting a stored region. On success it drops the region's
 * inactive-status entry and tells the presenter the item is gone. On failure it tells the
 * presenter the delete failed and shows an error message. A non-null callback must be a
 * DeleteRegionCallback, since both paths cast it.
 */
package com.application.hunting.map.offline;

import com.application.hunting.R;

import app.prefs.Prefs;

/**
 * Handles the result of deleting a region.
 */
public final class DownloadDeleteCallback extends OfflineRegionManager.DeleteCallbackBase {

    public final long regionId;
    public final OfflineDownloadManager.DeleteCallback callback;

    public DownloadDeleteCallback(long regionId, OfflineDownloadManager.DeleteCallback callback) {

        this.regionId = regionId;
        this.callback = callback;
    }

    @Override
    public void onDelete() {

        Prefs.removeInactiveOfflineRegion(regionId);
        if (callback != null) {
            final DeleteRegionCallback deleteCallback = (DeleteRegionCallback) callback;
            deleteCallback.presenter.onRegionDeleted(deleteCallback.item);
        }
    }

    @Override
    public void onError(String error) {

        // With a null callback a failed delete is not reported anywhere.
        if (callback != null) {
            final DeleteRegionCallback deleteCallback = (DeleteRegionCallback) callback;
            deleteCallback.presenter.onRegionDeleteFailed(deleteCallback.item);
            deleteCallback.presenter.showError(R.string.text_failed_delete_offline_region);
        }
    }
}
