/*
 * Receives the status of an offline region. Once the region reports that it is complete, a
 * DOWNLOADED status with its percentage is saved in preferences under the region's id. A null or
 * incomplete status leaves preferences untouched.
 */
package app.offline.download;

import app.prefs.Prefs;
import com.application.hunting.map.offline.DownloadEventListener;
import com.application.hunting.map.offline.OfflineRegionManager;
import com.application.hunting.map.offline.enums.DownloadStatus;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

import java.util.Objects;

public final class RegionStatusListener implements OfflineRegionManager.RegionStatusCallback {

    private final DownloadEventListener presenter;

    public RegionStatusListener(DownloadEventListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRegionStatus(OfflineRegion offlineRegion,
                               OfflineRegionStatus offlineRegionStatus) {
        // Fails fast with a NullPointerException if the listener was built without a presenter,
        // before the status is examined.
        Objects.requireNonNull(presenter);
        if (offlineRegionStatus != null) {
            String name = presenter.manager.regionManager.getRegionName(
                    offlineRegion);
            int progress = presenter.manager.regionManager.getPercentage(offlineRegionStatus);
            boolean complete = offlineRegionStatus.isComplete();
            // Only a finished region is recorded; partial progress is not saved by this callback.
            if (complete) {
                int percentage = presenter.manager.regionManager.getPercentage(offlineRegionStatus);
                DownloadStatusHolder holder = new DownloadStatusHolder(DownloadStatus.DOWNLOADED, percentage);
                Prefs.addInactiveOfflineRegion(
                        offlineRegion.getID(), holder);
            }
        }
    }
}
