/*
 * Status callback tied to one list item. When a status arrives with download state 0, it marks
 * that item as ERROR and asks the presenter to refresh the list. Any other state, or a null
 * status, leaves the item unchanged.
 */
package app.offline.download;

import com.application.hunting.map.offline.HuntingGroundsPresenter;
import com.application.hunting.map.offline.OfflineRegionManager;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.map.offline.enums.DownloadStatus;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

public final class RegionDownloadObserver implements OfflineRegionManager.RegionStatusCallback {
    public final HuntingGroundsPresenter presenter;
    public final HuntingGroundItem item;

    public RegionDownloadObserver(HuntingGroundsPresenter presenter, HuntingGroundItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onRegionStatus(OfflineRegion region, OfflineRegionStatus status) {
        HuntingGroundsPresenter presenter = this.presenter;
        HuntingGroundItem item = this.item;
        // A null status is ignored.
        if (status != null) {
            OfflineRegionManager regionManager = presenter.regionManager;
            regionManager.getRegionName(region);
            regionManager.getPercentage(status);
            // Only state 0 changes the item.
            if (status.getDownloadState() == 0) {
                item.setDownloadStatus(DownloadStatus.ERROR);
                // The refresh makes the list show the new ERROR status.
                presenter.refreshItems();
            }
        }
    }
}
