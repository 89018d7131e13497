/*
 * Relays offline map download events to the hunting grounds presenter and keeps its items' status
 * and progress in step. On start, the listener reads the item's unique id from the download
 * metadata. It then records that item in the presenter's itemsByRegionId map under the download's
 * uuid. Progress, completion and error events find the item only through that map. They are
 * therefore dropped for any download whose start was not seen, or whose metadata held no matching
 * id.
 */
package app.offline.download;

import app.offline.listener.OfflineDownloadListener;
import utils.StringUtils;
import com.application.hunting.map.offline.HuntingGroundsPresenter;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.map.offline.enums.DownloadStatus;
import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions;

public final class DownloadListener implements OfflineDownloadListener {

    private final HuntingGroundsPresenter presenter;

    public DownloadListener(HuntingGroundsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDownloadStart(OfflineDownloadOptions offlineDownload) {
        byte[] metadata = offlineDownload.metadata();
        // Null when the metadata is not JSON or lacks the key; the empty check below then skips
        // the whole start handling.
        String uuid = (String)MetadataUtils.readMetadataValue(metadata,
                "KEY_ITEM_UNIQUE_ID");
        if (!StringUtils.isEmpty(uuid)) {
            HuntingGroundItem item = HuntingGroundsPresenter.findItemByUniqueId(presenter, uuid);
            if (item != null) {
                item.setOfflineRegionId(offlineDownload.uuid());
                presenter.itemsByRegionId.put(offlineDownload.uuid(), item);
                item.setDownloadStatus(DownloadStatus.DOWNLOADING);
                // update view
                presenter.updateView();
            }
        }
    }

    @Override
    public void onDownloadProgress(OfflineDownloadOptions offlineDownload, int progress) {
        HuntingGroundItem item = presenter.itemsByRegionId.get(offlineDownload.uuid());
        if (item != null) {
            // Progress only moves forward: with the item at 40, a late event of 30 is ignored,
            // though the status is still set and the view still refreshed.
            if (progress > item.getProgress()) {
                item.setProgress(progress);
            }
            item.setDownloadStatus(DownloadStatus.DOWNLOADING);

            // update view
            presenter.updateView();
        }
    }

    @Override
    public void onDownloadComplete(OfflineDownloadOptions offlineDownload) {
        HuntingGroundItem item = presenter.itemsByRegionId.get(offlineDownload.uuid());
        if (item != null) {
            // Forced to 100 so the item shows as full even if the last progress event reported
            // less.
            item.setProgress(100);
            item.setDownloadStatus(DownloadStatus.DOWNLOADED);

            // update view
            presenter.updateView();
        }
    }

    @Override
    public void onDownloadCancel(OfflineDownloadOptions offlineDownload) {
        presenter.cancelDownload(offlineDownload.uuid());
    }

    @Override
    public void onDownloadError(OfflineDownloadOptions offlineDownload, String error,
                                String message) {
        HuntingGroundItem item = presenter.itemsByRegionId.get(offlineDownload.uuid());
        if (item != null) {
            // Only this message text marks a tile limit stop, and then only the item's status
            // changes. Every other error is handed to the presenter's failure handling.
            if (message.contains("Mapbox tile count limit exceeded")) {
                item.setDownloadStatus(DownloadStatus.LIMIT_EXCEEDED);
                // update view
                presenter.updateView();
            } else {
                presenter.onDownloadFailed(offlineDownload.uuid());
            }
        }
    }
}
