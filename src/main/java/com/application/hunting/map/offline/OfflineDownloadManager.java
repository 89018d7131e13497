/*
 * Ties the offline plugin's download service to the offline manager's stored regions. The
 * constructor registers a DownloadEventListener on the service, so download events pass through
 * this class's helpers. Download options get a random id unless one is given, and notifications
 * get localized texts. deleteRegion cancels a region that is still downloading, and otherwise
 * lists the stored regions and deletes it, reporting through DownloadDeleteCallback.
 * findDownloadOptions matches active downloads by uuid.
 */
package com.application.hunting.map.offline;

import android.content.Context;

import com.application.hunting.R;
import com.application.hunting.activities.NotificationActivity;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegionDefinition;
import com.mapbox.mapboxsdk.plugins.offline.model.NotificationOptions;
import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions;
import com.mapbox.mapboxsdk.plugins.offline.offline.OfflineDownloadChangeListener;
import com.mapbox.mapboxsdk.plugins.offline.offline.OfflinePlugin;

import java.util.List;
import java.util.UUID;

import app.offline.download.MetadataUtils;
import resources.ResourceProvider;

/**
 * Downloads of offline packs are tracked by the offline download service
 */
public final class OfflineDownloadManager {

    /*region Data Members */
    public static OfflineDownloadManager instance;
    /**
     * Set and replaced by RegionDownloadListCallback; the listener registered in the constructor
     * is not stored here.
     */
    public OfflineDownloadChangeListener downloadListener;
    /**
     * Application context, so the manager does not keep the passed activity alive.
     */
    public final Context context;

    public final ResourceProvider resources;
    public final OfflineManager offlineManager;
    public final OfflinePlugin downloadService;
    public final OfflineRegionManager regionManager;

    /**
     * Activity opened from the download notification
     */
    public String returnActivityName = NotificationActivity.class.getName();
    /*endregion Data Members */

    /*region OfflineDownloadManager() */
    public OfflineDownloadManager(Context context) {

        this.context = context.getApplicationContext();

        this.offlineManager = OfflineManager.getInstance(this.context);
        this.downloadService = OfflinePlugin.getInstance(this.context);
        // Each constructed manager adds its own listener to the service.
        this.downloadService.addOfflineDownloadStateChangeListener(new DownloadEventListener(this));
        this.regionManager = OfflineRegionManager.getInstance(this.context);
        this.resources = ResourceProvider.getInstance();
    }
    /*endregion OfflineDownloadManager()*/

    /*region checkOptions() */
    public static void checkOptions(OfflineDownloadManager manager, OfflineDownloadOptions options) {

        // The name is kept only when the metadata value is a String; the uuid doubles as the
        // region id.
        final Object name = MetadataUtils.readMetadataValue(options.metadata(), "FIELD_REGION_NAME");
        final String regionName = name instanceof String ? (String) name : null;
        final Long regionId = options.uuid();
    }
    /*endregion checkOptions() */

    /*region buildNotificationOptions() */
    public NotificationOptions buildNotificationOptions(String regionName) {

        // Example: for a region named North, the title is the offline-map text, a space, then
        // North; a null name prints as null.
        String successTitle = String.format("%s %s", resources.getString(R.string.text_offline_map), regionName);
        String successText = resources.getString(R.string.text_downloading) + "..";
        String cancelText = resources.getString(R.string.cancel_button);

        return NotificationOptions.builder(context)
                .smallIconRes(R.drawable.notification_small_icon)
                .requestMapSnapshot(false)
                .returnActivity(returnActivityName)
                .contentTitle(successTitle)
                .contentText(successText)
                .cancelText(cancelText)
                .build();
    }
    /*endregion buildNotificationOptions() */

    /*region buildDownloadOptions() */
    public OfflineDownloadOptions buildDownloadOptions(Long id, OfflineRegionDefinition definition, byte[] metadata, NotificationOptions notificationOptions) {

        // The random id is the most significant 64 bits of a random UUID and is overwritten below
        // when id is given; the empty metadata is likewise replaced by the metadata argument.
        OfflineDownloadOptions.Builder builder = OfflineDownloadOptions.builder()
                .uuid(UUID.randomUUID().getMostSignificantBits())
                .metadata(new byte[0]);

        if (id != null) {
            builder.uuid(id);
        }

        return builder.definition(definition)
                .metadata(metadata)
                .notificationOptions(notificationOptions)
                .build();
    }
    /*endregion buildDownloadOptions() */

    /*region deleteRegion() */
    public void deleteRegion(final long regionId, final DeleteCallback callback) {

        //look for the region among the running downloads
        final OfflineDownloadOptions options = findDownloadOptions(regionId);

        // A running download is cancelled rather than deleted, and the callback is not used in
        // this branch. DownloadEventListener.onCancel removes the region once the service reports
        // the cancel.
        if (options != null) {

            downloadService.cancelDownload(options);

        } else {
            //otherwise delete the stored region
            regionManager.offlineManager.listOfflineRegions(new RegionDeleter(regionManager, regionId, new DownloadDeleteCallback(regionId, callback)));
        }
    }
    /*endregion deleteRegion() */

    /*region findDownloadOptions() */
    /**
     * Find the options of a running download by its region id
     */
    public OfflineDownloadOptions findDownloadOptions(Long target) {

        // A null target, no active downloads or no uuid match all lead to null.
        if (target != null) {

            List<OfflineDownloadOptions> pendingOptions = downloadService.getActiveDownloads();

            if (!pendingOptions.isEmpty()) {

                for (OfflineDownloadOptions option : pendingOptions) {

                    // equals on the boxed ids compares values, so large ids match too, where ==
                    // would compare references.
                    if (option.uuid().equals(target)) {

                        return option;
                    }
                }
            }
        }

        return null;
    }
    /*endregion findDownloadOptions() */

    public interface DownloadCompletionCallback {
    }

    /*region PendingRegionListener */
    public interface PendingRegionListener {

    }
    /*endregion PendingRegionListener */

    /*region DeleteCallback */
    public interface DeleteCallback {

    }
    /*endregion DeleteCallback */
}
