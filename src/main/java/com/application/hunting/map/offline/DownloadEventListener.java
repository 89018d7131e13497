/*
 * Reacts to state changes of downloads run by the offline plugin, and is registered by the
 * OfflineDownloadManager constructor. Each event first passes its options to checkOptions. A 401
 * error records the region as inactive with ERROR status and its progress, and creation looks up
 * the new region and relays its status to a RegionStatusListener. Success deletes the region named
 * by the KEY_OLD_REGION_ID metadata, and cancel deletes the region and clears its inactive entry.
 */
package com.application.hunting.map.offline;

import com.application.hunting.map.offline.enums.DownloadStatus;
import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions;

import app.offline.download.DownloadStatusHolder;
import app.offline.download.MetadataUtils;
import app.offline.download.RegionStatusListener;
import com.mapbox.mapboxsdk.plugins.offline.offline.OfflineDownloadChangeListener;
import app.prefs.Prefs;

/**
 * OfflineDownloadListener used to notify when specific downloads have changed state
 */
public final class DownloadEventListener implements OfflineDownloadChangeListener {

    public final OfflineDownloadManager manager;

    public DownloadEventListener(OfflineDownloadManager manager) {

        this.manager = manager;
    }

    @Override
    public void onError(OfflineDownloadOptions offlineDownload, String error, String message) {

        OfflineDownloadManager.checkOptions(manager, offlineDownload);

        //handle downloads that were denied access
        if (message.contains("HTTP status code 401")) {

            final DownloadStatus downloadState = DownloadStatus.ERROR;
            final DownloadStatusHolder holder = new DownloadStatusHolder(downloadState, offlineDownload.progress());

            //mark this region not ready for use yet when it is associated with an item
            Prefs.addInactiveOfflineRegion(offlineDownload.uuid(), holder);
        }
    }

    @Override
    public void onProgress(OfflineDownloadOptions offlineDownload, int progress) {

        OfflineDownloadManager.checkOptions(manager, offlineDownload);
    }

    @Override
    public void onCreate(OfflineDownloadOptions offlineDownload) {

        OfflineDownloadManager.checkOptions(manager, offlineDownload);
        OfflineRegionManager regions = manager.regionManager;
        // The lookup is asynchronous: stored regions are scanned for the download's uuid, and a
        // missing region reaches the listener with a null region and status.
        regions.findRegion(offlineDownload.uuid(), new RegionStatusRelay(new RegionStatusListener(this)));
    }

    @Override
    public void onSuccess(OfflineDownloadOptions offlineDownload) {

        OfflineDownloadManager.checkOptions(manager, offlineDownload);

        //delete the region this download replaces
        final Object oldRegionId = MetadataUtils.readMetadataValue(offlineDownload.metadata(), "KEY_OLD_REGION_ID");

        // Checking for Number accepts any numeric type; a missing or non-numeric entry means no
        // old region is deleted.
        if (oldRegionId instanceof Number) {
            manager.deleteRegion(((Number) oldRegionId).longValue(), null);
        }
    }

    @Override
    public void onCancel(OfflineDownloadOptions offlineDownload) {

        OfflineDownloadManager.checkOptions(manager, offlineDownload);

        // The download's uuid is used as the region id, and the delete outcome is ignored.
        manager.regionManager.deleteRegion(offlineDownload.uuid());
        //cleanup
        Prefs.removeInactiveOfflineRegion(offlineDownload.uuid());
    }
}
