package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenter;
import com.application.hunting.map.offline.OfflineDownloadManager;
import com.application.hunting.map.offline.OfflineRegionManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;

public final class RegionDeletedCallback implements OfflineRegionManager.RegionCallback {
    public final HuntingGroundsPresenter presenter;

    public RegionDeletedCallback(HuntingGroundsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRegion(OfflineRegion region) {
        HuntingGroundsPresenter presenter = this.presenter;
        // A null region is ignored, and nothing is removed or saved.
        if (region != null) {
            // The id leaves deletingRegionIds before the region's download is started again.
            presenter.deletingRegionIds.remove(Long.valueOf(region.getID()));
            OfflineDownloadManager downloadManager = presenter.downloadManager;
            downloadManager.regionManager.getRegionName(region);
            // The current id is written to the metadata as KEY_OLD_REGION_ID, so the old region is
            // deleted once the new download has finished.
            downloadManager.downloadService.startDownload(downloadManager.buildDownloadOptions(region.getID(), region.getDefinition(),
                    MetadataUtils.writeMetadataValue(region.getMetadata(), "KEY_OLD_REGION_ID", region.getID()),
                    downloadManager.buildNotificationOptions(downloadManager.regionManager.getRegionName(region))));
        }
    }
}
