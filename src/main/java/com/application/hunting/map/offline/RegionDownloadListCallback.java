/*
 * Cancels each active download that belongs to a stored region and reports once all have settled.
 * It collects the matching active download options, replaces any earlier tracker with a new
 * DownloadTracker over them, and then cancels each one. With no regions or no active downloads it
 * reports success at once, and a listing error reports failure. Every path casts the callback to
 * CancelDownloadsCallback.
 */
package com.application.hunting.map.offline;

import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

final public class RegionDownloadListCallback extends OfflineRegionManager.ListCallbackBase {

    public final OfflineDownloadManager downloader;
    public final OfflineDownloadManager.DownloadCompletionCallback callback;

    public RegionDownloadListCallback(OfflineDownloadManager downloader, OfflineDownloadManager.DownloadCompletionCallback callback) {

        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void onList(OfflineRegion[] offlineRegions) {

        if (offlineRegions.length > 0) {

            ArrayList<OfflineDownloadOptions> results = new ArrayList<>();

            for (OfflineRegion offlineRegion : offlineRegions) {

                final OfflineDownloadOptions options = downloader.findDownloadOptions(offlineRegion.getID());
                if (options != null) {
                    results.add(options);
                }
            }

            if (!results.isEmpty()) {

                // The earlier tracker is unregistered so it sees no more events, including those
                // caused by the cancels below.
                if (downloader.downloadListener != null) {
                    //drop the previous tracker
                    downloader.downloadService.removeOfflineDownloadStateChangeListener(downloader.downloadListener);
                    downloader.downloadListener = null;
                }

                // Keyed by uuid, so a download matched more than once is tracked once.
                ConcurrentHashMap<Long, OfflineDownloadOptions> downloadMap = new ConcurrentHashMap<>();
                for (OfflineDownloadOptions options : results) {
                    downloadMap.put(options.uuid(), options);
                }

                //cancel the running downloads and track when all are done
                downloader.downloadListener = new DownloadTracker(downloader, downloadMap, callback);
                // Registered before any cancel is issued, so no cancel event can arrive unseen.
                downloader.downloadService.addOfflineDownloadStateChangeListener(downloader.downloadListener);

                for (OfflineDownloadOptions options : results) {
                    downloader.downloadService.cancelDownload(options);
                }

            } else {
                //nothing to cancel
                ((CancelDownloadsCallback) callback).onDownloadsCancelled();
            }

        } else {

            ((CancelDownloadsCallback) callback).onDownloadsCancelled();
        }
    }

    @Override
    public void onError(String error) {
        ((CancelDownloadsCallback) callback).onCancelFailed();
    }
}
