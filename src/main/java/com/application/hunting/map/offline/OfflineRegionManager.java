/*
 * Wraps the offline manager for region lookups and deletes, and is shared through a lazily created
 * instance. findRegion and deleteRegion both list the stored regions asynchronously and pick one
 * by id in a callback; deleteRegion ignores the outcome through EmptyDeleteCallback. getPercentage
 * turns a region status into 0 to 100, and getRegionName reads a name from metadata with a
 * fallback. The nested base classes give empty callbacks, so subclasses override only what they
 * need.
 */
package com.application.hunting.map.offline;

import android.content.Context;

import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

import app.offline.download.MetadataUtils;

public final class OfflineRegionManager {

    /*region Data Members */
    public static OfflineRegionManager instance;

    public final OfflineManager offlineManager;
    /*endregion Data Members */

    /*region OfflineRegionManager() */
    public OfflineRegionManager(Context context) {

        this.offlineManager = OfflineManager.getInstance(context.getApplicationContext());
    }
    /*endregion OfflineRegionManager() */

    /*region getInstance() */
    public static synchronized OfflineRegionManager getInstance(Context context) {

        // Synchronized so concurrent first calls create a single instance; only the first caller's
        // context is used, and later contexts are ignored.
        if (instance == null)
            instance = new OfflineRegionManager(context);

        return instance;
    }
    /*endregion getInstance() */

    /*region deleteRegion() */
    public void deleteRegion(final long regionId) {

        offlineManager.listOfflineRegions(new RegionDeleter(this, regionId, new EmptyDeleteCallback(regionId)));
    }
    /*endregion deleteRegion() */

    /*region getPercentage() */
    public int getPercentage(OfflineRegionStatus status) {

        int percentage;

        // A complete region counts as 100 whatever its resource counts say.
        if (status.isComplete()) {
            percentage = 100;
        } else {
            final long max = status.getRequiredResourceCount();
            // Example: 30 of 120 resources gives 30 * 100.0 / 120 = 25.0, cast to 25. Fractions
            // are truncated, and a required count of 0 gives 0 instead of dividing by zero.
            percentage = (int) (max > 0 ? (status.getCompletedResourceCount() * 100.0) / max : 0.0);
        }

        return percentage;
    }
    /*endregion getPercentage() */

    /*region findRegion() */
    public void findRegion(Long regionId, RegionCallback listener) {

        // A null id answers at once with a null region, without listing regions.
        if (regionId != null) {

            offlineManager.listOfflineRegions(new RegionByIdCallback(regionId, listener));

        } else {

            listener.onRegion(null);
        }
    }
    /*endregion findRegion() */

    /*region getRegionName() */
    /**
     * Get the region's name
     */
    public String getRegionName(OfflineRegion region) {

        String regionName;

        Object result = MetadataUtils.readMetadataValue(region.getMetadata(), "FIELD_REGION_NAME");

        if (result instanceof String) {
            regionName = (String) result;
        } else {
            regionName = null;
        }

        if (regionName == null) {
            // Example: a region with id 7 and no String name yields Region 7.
            regionName = String.format("Region %s", region.getID());
        }

        return regionName;
    }
    /*endregion getRegionName() */

    /*region RegionCallback */
    public interface RegionCallback {

        void onRegion(OfflineRegion region);
    }
    /*endregion RegionCallback */

    /*region RegionStatusCallback */
    public interface RegionStatusCallback {

        void onRegionStatus(OfflineRegion region, OfflineRegionStatus status);
    }
    /*endregion RegionStatusCallback */

    /*region OfflineRegionMarker */
    public interface OfflineRegionMarker {

    }
    /*endregion OfflineRegionMarker */

    /*region ListCallbackBase */
    public static class ListCallbackBase implements OfflineManager.ListOfflineRegionsCallback {

        /**
         * Empty default, so a list result is dropped unless a subclass overrides this.
         */
        @Override
        public void onList(OfflineRegion[] offlineRegions) {

        }

        @Override
        public void onError(String error) {

        }
    }
    /*endregion ListCallbackBase */

    /*region DeleteCallbackBase */
    public static class DeleteCallbackBase implements OfflineRegion.OfflineRegionDeleteCallback {

        @Override
        public void onDelete() {

        }

        @Override
        public void onError(String error) {

        }
    }
    /*endregion DeleteCallbackBase */
}
