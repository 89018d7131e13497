/*
 * Waits for a set of cancelled downloads to settle. Each cancel or error event removes that
 * download from the shared map. Once the map is empty, the tracker unregisters itself from the
 * download service and reports success, or failure if any error was seen.
 * RegionDownloadListCallback fills the map and registers the tracker before issuing the cancels,
 * and checkComplete casts the callback to CancelDownloadsCallback.
 */
package com.application.hunting.map.offline;

import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions;

import java.util.concurrent.ConcurrentHashMap;

import com.mapbox.mapboxsdk.plugins.offline.offline.OfflineDownloadChangeListener;

/**
 * Notifies the caller when all downloads have been removed from the download service
 */
public final class DownloadTracker implements OfflineDownloadChangeListener {

    public final OfflineDownloadManager manager;
    public final ConcurrentHashMap downloadMap;
    public final OfflineDownloadManager.DownloadCompletionCallback callback;
    /**
     * Set by any error event and never cleared, so a single error turns the final report into a
     * failure.
     */
    public volatile boolean failed;

    public DownloadTracker(OfflineDownloadManager manager, ConcurrentHashMap map, OfflineDownloadManager.DownloadCompletionCallback callback) {

        this.manager = manager;
        this.downloadMap = map;
        this.callback = callback;
        this.failed = false;
    }

    @Override
    public void onProgress(OfflineDownloadOptions offlineDownload, int progress) {
        //No-op
    }

    @Override
    public void onCreate(OfflineDownloadOptions offlineDownload) {
        //No-op
    }

    @Override
    public void onCancel(OfflineDownloadOptions offlineDownload) {

        offlineDownload.uuid();
        downloadMap.remove(offlineDownload.uuid());
        checkComplete();
    }

    @Override
    public void onError(OfflineDownloadOptions offlineDownload, String error, String message) {

        offlineDownload.uuid();

        // Set before the removal so that when this is the last entry, checkComplete already sees
        // the failure.
        failed = true;
        downloadMap.remove(offlineDownload.uuid());
        checkComplete();
    }

    @Override
    public void onSuccess(OfflineDownloadOptions offlineDownload) {
        //No-op
    }

    private void checkComplete() {

        // Runs after every cancel or error event; removing a uuid that is not in the map leaves it
        // as it was.
        if (downloadMap.isEmpty()) {
            //when no other downloads remove this listener
            manager.downloadService.removeOfflineDownloadStateChangeListener(this);
            if (!failed) {
                ((CancelDownloadsCallback) callback).onDownloadsCancelled();
            } else {
                ((CancelDownloadsCallback) callback).onCancelFailed();
            }
        }
    }

}
