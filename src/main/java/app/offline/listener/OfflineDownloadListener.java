package app.offline.listener;

import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions;

/**
 * Receives the events of the offline map downloads; each download is named by its options, whose
 * uuid is also the id of its offline region.
 */
public interface OfflineDownloadListener {

    void onDownloadStart(OfflineDownloadOptions offlineDownload);

    void onDownloadProgress(OfflineDownloadOptions offlineDownload, int progress);

    void onDownloadComplete(OfflineDownloadOptions offlineDownload);

    void onDownloadCancel(OfflineDownloadOptions offlineDownload);

    void onDownloadError(OfflineDownloadOptions offlineDownload, String error, String message);
}
