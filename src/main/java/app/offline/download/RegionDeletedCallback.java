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
            // The id leaves deletingRegionIds before the region entity is saved.
            presenter.deletingRegionIds.remove(Long.valueOf(region.getID()));
            OfflineDownloadManager downloadManager = presenter.downloadManager;
            downloadManager.regionManager.getRegionName(region);
            // The old region id is read from the region metadata, falling back to the current id
            downloadManager.regionDao.save(downloadManager.buildRegionEntity(region.getID(), region.getDefinition(),
                    RegionMetadata.getLong(region.getMetadata(), "KEY_OLD_REGION_ID", region.getID()),
                    downloadManager.formatName(downloadManager.regionManager.getRegionName(region))));
        }
    }
}
