package com.application.hunting.map.offline;

import android.content.Context;

import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.map.offline.enums.DownloadStatus;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions;
import com.mapbox.mapboxsdk.plugins.offline.offline.OfflineDownloadChangeListener;
import com.mapbox.mapboxsdk.plugins.offline.offline.OfflinePlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.hunting.query.HuntingQueries;
import app.offline.download.DownloadListener;
import app.offline.download.DownloadStatusHolder;
import app.offline.download.HuntingGroundsListener;
import app.offline.download.HuntingGroundsView;
import app.offline.download.ItemNameComparator;
import app.offline.download.MetadataUtils;
import app.offline.download.OfflineManagerCallback;
import app.offline.listener.OfflineDownloadListener;
import app.prefs.Prefs;
import map.layers.MapStyleCallback;
import messages.HuntingGroundsEvent;
import messages.OfflineRegionEvent;

/**
 * Lists the team's hunting grounds (borders and game areas) together with the state of their
 * offline map downloads, and starts, pauses, resumes and deletes those downloads. An item is
 * linked to its offline region through the item's unique id, which every download stores in the
 * region metadata under KEY_ITEM_UNIQUE_ID.
 */
public class HuntingGroundsPresenter extends LcaPresenterBase<HuntingGroundsView> implements HuntingGroundsListener {

    /**
     * The MapStyleCallback kind that starts the download of a hunting ground.
     */
    public static final int STYLE_CALLBACK_DOWNLOAD = 1;

    /**
     * Camera padding in pixels around a hunting ground shown on the map.
     */
    public static final int VIEW_ON_MAP_PADDING = 10;

    public List<HuntingGroundItem> items = new ArrayList<>();
    /**
     * The item each listed offline region belongs to, keyed by region id (which is also the
     * download id).
     */
    public final Map<Long, HuntingGroundItem> itemsByRegionId = new ConcurrentHashMap<>();
    /**
     * Regions whose deletion has been asked for and has not finished yet.
     */
    public final Set<Long> deletingRegionIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    public final OfflineDownloadManager downloadManager;
    /**
     * Builds the notification and download options of a new download.
     */
    public final OfflineDownloadManager downloadHelper;
    public final OfflineRegionManager regionManager;
    public final OfflinePlugin offlinePlugin;
    /**
     * The map of the screen, read from the view when a download starts or the regions are
     * listed; null while the host shows no map.
     */
    public MapboxMap mapboxMap;

    /**
     * Passes the download service's events to a DownloadListener for this presenter; registered
     * from the first onStart until releaseResources.
     */
    public final OfflineDownloadChangeListener downloadRelay;
    public boolean listeningToDownloads = false;

    public HuntingGroundsPresenter() {
        downloadManager = getDownloadManager(context);
        downloadHelper = downloadManager;
        regionManager = downloadManager.regionManager;
        offlinePlugin = downloadManager.downloadService;
        downloadRelay = new DownloadRelay(new DownloadListener(this));
    }

    /**
     * One manager for the whole app, because every manager built adds its own listener to the
     * shared download service.
     */
    public static OfflineDownloadManager getDownloadManager(Context context) {
        synchronized (OfflineDownloadManager.class) {
            if (OfflineDownloadManager.instance == null) {
                OfflineDownloadManager.instance = new OfflineDownloadManager(context);
            }
            return OfflineDownloadManager.instance;
        }
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void onStart() {
        registerToBus();
        if (!listeningToDownloads) {
            offlinePlugin.addOfflineDownloadStateChangeListener(downloadRelay);
            listeningToDownloads = true;
        }
        // Downloads may have moved on while the screen was stopped.
        if (!items.isEmpty()) {
            refreshRegions(this);
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (listeningToDownloads) {
            offlinePlugin.removeOfflineDownloadStateChangeListener(downloadRelay);
            listeningToDownloads = false;
        }
    }

    /**
     * Reads the team's borders and game areas, shows them sorted by name and then looks up their
     * offline regions.
     */
    public void loadRegions() {
        List<HuntingGroundItem> grounds = new ArrayList<>();
        grounds.addAll(HuntingGroundItem.getListFromBorders(HuntingQueries.findBordersForCurrentTeam()));
        grounds.addAll(HuntingGroundItem.getListFromGameAreas(HuntingQueries.findGameAreasForCurrentTeam()));
        Collections.sort(grounds, new ItemNameComparator());
        items = grounds;
        itemsByRegionId.clear();
        if (isViewAttached()) {
            view.onRegionsLoaded(items);
        }
        loadOfflineRegions();
    }

    /**
     * Links the items to the offline regions stored now and reads their download states.
     */
    public void loadOfflineRegions() {
        refreshRegions(this);
    }

    /**
     * Lists the offline regions made for the map's current style and links them to the items;
     * RegionListCallback then shows each item's state. Nothing happens while there is no map.
     */
    public static void refreshRegions(final HuntingGroundsPresenter presenter) {
        MapboxMap map = presenter.isViewAttached() ? presenter.view.getMap() : presenter.mapboxMap;
        if (map == null) {
            return;
        }
        presenter.mapboxMap = map;
        map.getStyle(style -> {
            Map<Long, DownloadStatusHolder> inactiveRegions = new HashMap<>(Prefs.getInactiveOfflineRegions());
            presenter.regionManager.offlineManager.listOfflineRegions(
                    new RegionListCallback(presenter, style.getUri(), inactiveRegions, inactiveRegions.size()));
        });
    }

    /**
     * The item with the given unique id, or null.
     */
    public static HuntingGroundItem findItemByUniqueId(HuntingGroundsPresenter presenter, String uniqueId) {
        for (HuntingGroundItem item : presenter.items) {
            if (item.getUniqueId().equals(uniqueId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The item with the given list item id, or null.
     */
    public final HuntingGroundItem findItemById(long itemId) {
        for (HuntingGroundItem item : items) {
            if (item.getItemId() != null && item.getItemId() == itemId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Redraws the list after item states were read from the stored regions.
     */
    public final void refreshItems() {
        if (isViewAttached()) {
            view.updateItems(items);
        }
    }

    /**
     * Redraws the list after a download reported a change.
     */
    public final void updateView() {
        if (isViewAttached()) {
            view.onRegionsChanged(items);
        }
    }

    public final void showError(int messageResId) {
        showMessage(messageResId);
    }

    /*region HuntingGroundsListener */

    /**
     * The download button of a row: a blank item is downloaded, a running download is paused and
     * a stopped one is resumed.
     */
    @Override
    public void onDownloadItem(HuntingGroundItem item) {
        DownloadStatus status = item.getDownloadStatus();
        if (status == DownloadStatus.BLANK) {
            downloadItem(item);
        } else if (item.isButton1Pause()) {
            pauseDownload(item);
        } else if (item.isButton1Resume()) {
            startDownload(item);
        }
    }

    /**
     * Moves the map camera so the whole hunting ground is in view.
     */
    @Override
    public void onViewOnMap(HuntingGroundItem item) {
        MapboxMap map = isViewAttached() ? view.getMap() : null;
        List<LatLng> points = item.getLatLngList();
        if (map != null && points != null && points.size() > 1) {
            LatLngBounds bounds = new LatLngBounds.Builder().includes(points).build();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, VIEW_ON_MAP_PADDING));
        }
    }

    /**
     * Asks the user first; deleteRegion runs once confirmed.
     */
    @Override
    public void onDeleteItem(HuntingGroundItem item) {
        if (isViewAttached()) {
            view.confirmDeleteRegion(item);
        }
    }

    /**
     * The team's hunting grounds changed: the list is read again.
     */
    @Override
    public void onEventMainThread(HuntingGroundsEvent event) {
        loadRegions();
    }

    /**
     * The stored offline regions changed: their states are read again.
     */
    @Override
    public void onEventMainThread(OfflineRegionEvent event) {
        refreshRegions(this);
    }

    @Override
    public void onItemClicked(HuntingGroundItem item) {
        onViewOnMap(item);
    }

    /*endregion HuntingGroundsListener */

    /**
     * Starts a new download of the hunting ground for the map's current style. The item shows
     * TRANSITIVE until the download service reports the start.
     */
    public void downloadItem(HuntingGroundItem item) {
        MapboxMap map = isViewAttached() ? view.getMap() : mapboxMap;
        if (map == null) {
            return;
        }
        mapboxMap = map;
        item.setDownloadStatus(DownloadStatus.TRANSITIVE);
        refreshItems();
        map.getStyle(new MapStyleCallback(this, item, STYLE_CALLBACK_DOWNLOAD));
    }

    /**
     * Pauses a running download: a paused copy of the region is created (keeping the tiles
     * loaded so far), the item moves over to it, and the running download is cancelled.
     */
    public void pauseDownload(final HuntingGroundItem item) {
        item.setDownloadStatus(DownloadStatus.TRANSITIVE);
        refreshItems();
        regionManager.findRegion(item.getOfflineRegionId(), region -> {
            if (region == null) {
                resetItem(item);
                refreshItems();
                return;
            }
            regionManager.offlineManager.createOfflineRegion(region.getDefinition(), region.getMetadata(),
                    new CreateRegionCallback(downloadManager, item.getProgress(),
                            new PendingRegionCallback(this, region, item), region));
        });
    }

    /**
     * Resumes a paused or failed download: a new download of the same region starts, and the old
     * region is deleted once it has finished (KEY_OLD_REGION_ID). Without a stored region the
     * hunting ground is downloaded anew.
     */
    public void startDownload(final HuntingGroundItem item) {
        item.setDownloadStatus(DownloadStatus.TRANSITIVE);
        refreshItems();
        regionManager.findRegion(item.getOfflineRegionId(), region -> {
            if (region == null) {
                resetItem(item);
                downloadItem(item);
                return;
            }
            Prefs.removeInactiveOfflineRegion(region.getID());
            byte[] metadata = MetadataUtils.writeMetadataValue(region.getMetadata(), "KEY_OLD_REGION_ID", region.getID());
            String name = regionManager.getRegionName(region);
            OfflineDownloadOptions options = downloadHelper.buildDownloadOptions(null, region.getDefinition(), metadata,
                    downloadHelper.buildNotificationOptions(name));
            offlinePlugin.startDownload(options);
        });
    }

    /**
     * Drops the item's offline map so it can be downloaded again from the start.
     */
    public void resetDownload(HuntingGroundItem item) {
        deleteRegion(item);
    }

    /**
     * Deletes the item's offline region, cancelling its download when one runs. The item shows
     * TRANSITIVE until the deletion is reported.
     */
    public void deleteRegion(HuntingGroundItem item) {
        Long regionId = item.getOfflineRegionId();
        if (regionId == null) {
            resetItem(item);
            refreshItems();
            return;
        }
        deletingRegionIds.add(regionId);
        item.setDownloadStatus(DownloadStatus.TRANSITIVE);
        refreshItems();
        downloadManager.deleteRegion(regionId, new DeleteRegionCallback(this, item));
    }

    public void onRegionDeleted(HuntingGroundItem item) {
        Long regionId = item.getOfflineRegionId();
        if (regionId != null) {
            deletingRegionIds.remove(regionId);
            itemsByRegionId.remove(regionId);
        }
        resetItem(item);
        refreshItems();
    }

    /**
     * The deletion failed: the item's state is read again from its region.
     */
    public void onRegionDeleteFailed(HuntingGroundItem item) {
        Long regionId = item.getOfflineRegionId();
        if (regionId != null) {
            deletingRegionIds.remove(regionId);
        }
        refreshRegions(this);
    }

    /**
     * A download was cancelled, which also deletes its region.
     */
    public void cancelDownload(Long regionId) {
        HuntingGroundItem item = regionId != null ? itemsByRegionId.remove(regionId) : null;
        if (item != null) {
            deletingRegionIds.remove(regionId);
            resetItem(item);
            updateView();
        }
    }

    public void onDownloadFailed(Long regionId) {
        HuntingGroundItem item = regionId != null ? itemsByRegionId.get(regionId) : null;
        if (item != null) {
            item.setDownloadStatus(DownloadStatus.ERROR);
            updateView();
        }
    }

    /**
     * Cancels every running download, deletes every offline region and, when asked, clears the
     * map tile cache too. The view is told once everything is gone.
     */
    public void deleteAllOfflineData(final boolean clearCache) {
        onShowLoading();
        regionManager.offlineManager.listOfflineRegions(new RegionDownloadListCallback(downloadManager,
                new CancelDownloadsCallback(this, new DeleteRegionsTask(this, clearCache))));
    }

    /**
     * Back to the state of a hunting ground without an offline map.
     */
    public final void resetItem(HuntingGroundItem item) {
        item.setOfflineRegionId(null);
        item.setProgress(0);
        item.setDownloadStatus(DownloadStatus.BLANK);
    }

    /**
     * Deletes every stored offline region once the running downloads are cancelled, and reports
     * the outcome to the presenter.
     */
    public static final class DeleteRegionsTask implements Runnable {

        public final HuntingGroundsPresenter presenter;
        public final boolean clearCache;

        public DeleteRegionsTask(HuntingGroundsPresenter presenter, boolean clearCache) {
            this.presenter = presenter;
            this.clearCache = clearCache;
        }

        @Override
        public void run() {
            final HuntingGroundsPresenter presenter = this.presenter;
            presenter.regionManager.offlineManager.listOfflineRegions(new AllRegionsDeleter(presenter.regionManager,
                    new DeleteRegionsCallback() {
                        @Override
                        public void onRegionsDeleted() {
                            Prefs.saveInactiveOfflineRegions(new HashMap<Long, DownloadStatusHolder>());
                            presenter.itemsByRegionId.clear();
                            presenter.deletingRegionIds.clear();
                            for (HuntingGroundItem item : presenter.items) {
                                presenter.resetItem(item);
                            }
                            if (presenter.isViewAttached()) {
                                presenter.view.showAllOfflineDataDeleted();
                            }
                            if (clearCache) {
                                // Hides the loading and lists the regions again when done.
                                presenter.regionManager.offlineManager.clearAmbientCache(new OfflineManagerCallback(presenter));
                            } else {
                                presenter.hideLoading();
                                refreshRegions(presenter);
                            }
                        }

                        @Override
                        public void onRegionsDeleteFailed() {
                            presenter.hideLoading();
                            presenter.showError(com.application.hunting.R.string.text_failed_delete_offline_region);
                            refreshRegions(presenter);
                        }
                    }));
        }

        /**
         * Outcome of deleting all regions, reported once after the last deletion.
         */
        public interface DeleteRegionsCallback extends OfflineRegionManager.OfflineRegionMarker {

            void onRegionsDeleted();

            void onRegionsDeleteFailed();
        }
    }

    /**
     * Hands the download service's events, which name the download by its options, to an
     * OfflineDownloadListener.
     */
    public static final class DownloadRelay implements OfflineDownloadChangeListener {

        public final OfflineDownloadListener listener;

        public DownloadRelay(OfflineDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCreate(OfflineDownloadOptions offlineDownload) {
            listener.onDownloadStart(offlineDownload);
        }

        @Override
        public void onSuccess(OfflineDownloadOptions offlineDownload) {
            listener.onDownloadComplete(offlineDownload);
        }

        @Override
        public void onCancel(OfflineDownloadOptions offlineDownload) {
            listener.onDownloadCancel(offlineDownload);
        }

        @Override
        public void onError(OfflineDownloadOptions offlineDownload, String error, String message) {
            listener.onDownloadError(offlineDownload, error, message);
        }

        @Override
        public void onProgress(OfflineDownloadOptions offlineDownload, int progress) {
            listener.onDownloadProgress(offlineDownload, progress);
        }
    }
}
