/*
 * List row that wraps a hunting border or game area for the offline-map screen. Name, ID and
 * coordinates are read by checking the wrapped object's type. Both button labels and the second
 * text field are derived on each call from the current download status, which starts as null. The
 * constructor rejects null and unsupported objects, and it gives every item a list ID from a
 * shared counter.
 */
package com.application.hunting.map.offline.adapters;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsProgressBarItem;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.dao.EHGameArea;
import com.application.hunting.map.offline.enums.DownloadStatus;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.prefs.HuntingGroundItemFactory;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import resources.ResourceProvider;

public class HuntingGroundItem extends TextFieldsButtonsProgressBarItem {

    /**
     * Shared by all items and starting at 1. Each constructor takes the next value, and the atomic
     * increment keeps IDs distinct under concurrent creation.
     */
    public static final AtomicLong idGenerator = new AtomicLong(1);
    private final ResourceProvider translationHelper = ResourceProvider.getInstance();

    /**
     * Labels are looked up once for each item, when it is constructed.
     */
    private final String downloadString = translationHelper.getString(R.string.text_load);
    private final String pauseString = translationHelper.getString(R.string.text_pause);
    private final String resumeString = translationHelper.getString(R.string.text_resume);
    private final String deleteString = translationHelper.getString(R.string.delete);

    private final String downloadedString = translationHelper.getString(R.string.text_loaded);
    private final String pausedString = translationHelper.getString(R.string.text_paused);
    private final String limitExceededString = translationHelper.getString(R.string.text_limit_exceeded);
    private final String errorString = translationHelper.getString(R.string.error_generic_title);

    /**
     * Only EHBorder and EHGameArea are recognised by the getters; any other type yields null from
     * each of them.
     */
    private final Object huntingGround;
    private final String uniqueId;
    private Long offlineRegionId;

    private DownloadStatus downloadStatus;

    public HuntingGroundItem(final Object huntingGround) {
        if (null == huntingGround) {
            throw new IllegalArgumentException("Argument 'huntingGround' cannot be null");
        }
        this.huntingGround = huntingGround;
        // getId also acts as a type check: an unsupported type, or a border or area with a null
        // ID, is rejected here.
        final Long id = this.getId();
        if (null == id) {
            throw new IllegalArgumentException("Argument 'id' cannot be null");
        }
        // The class name is part of the key, so a border and a game area that share ID 3 get
        // different keys, "…EHBorder:3" and "…EHGameArea:3".
        uniqueId = String.format("%s:%s", huntingGround.getClass().getName(), id);
        this.setItemId(HuntingGroundItem.idGenerator.getAndIncrement());
        // String.valueOf turns a null name into the text "null".
        this.setField1Text(String.valueOf(getName()));
    }

    @Override
    public String getButton1Text() {
        // Pause is shown while downloading, Resume after a pause, limit or error; any other status
        // leaves the button without text.
        if (this.isButton1Pause()) {
            return this.pauseString;
        } else if (isButton1Resume()) {
            return this.resumeString;
        } else {
            return null;
        }
    }

    @Override
    public String getButton2Text() {
        if (this.isButton2Download()) {
            return this.downloadString;
        } else if (this.isButton2Delete()) {
            return this.deleteString;
        } else {
            return null;
        }
    }

    @Override
    public String getField2Text() {
        if (this.downloadStatus == DownloadStatus.DOWNLOADED) {
            return this.downloadedString;
        } else if (this.downloadStatus == DownloadStatus.PAUSED) {
            // A progress of 42 gives the paused label followed by "(42%)"; the doubled percent
            // sign prints a literal one.
            return String.format("%s (%s%%)", pausedString, this.getProgress());
        } else if (this.downloadStatus == DownloadStatus.LIMIT_EXCEEDED) {
            return this.limitExceededString;
        } else if (this.downloadStatus == DownloadStatus.ERROR) {
            return this.errorString;
        }
        // BLANK, TRANSITIVE, DOWNLOADING and a null status show no status text.
        return null;
    }

    public Long getId() {
        if (this.huntingGround instanceof EHBorder) {
            return ((EHBorder) this.huntingGround).getId();
        } else if (this.huntingGround instanceof EHGameArea) {
            return ((EHGameArea) this.huntingGround).getId();
        }
        return null;
    }

    public List<LatLng> getLatLngList() {
        if (this.huntingGround instanceof EHBorder) {
            return ((EHBorder) this.huntingGround).getLatLngList();
        } else if (this.huntingGround instanceof EHGameArea) {
            return ((EHGameArea) this.huntingGround).getLatLngList();
        }
        return null;
    }

    public String getName() {
        if (this.huntingGround instanceof EHBorder) {
            return ((EHBorder) this.huntingGround).getName();
        } else if (this.huntingGround instanceof EHGameArea) {
            return ((EHGameArea) this.huntingGround).getName();
        }
        return null;
    }

    @Override
    public String toString() {
        return String.format("%s | uniqueId: %s | offlineRegionId: %s | downloadStatus: %s", super.toString(), this.uniqueId, this.offlineRegionId, this.downloadStatus);
    }

    public static List<HuntingGroundItem> getListFromBorders(List<EHBorder> objects) {
        return Item.getListFrom(objects, HuntingGroundItem::new);
    }

    public static List<HuntingGroundItem> getListFromGameAreas(List<EHGameArea> objects) {
        return Item.getListFrom(objects, HuntingGroundItemFactory.INSTANCE);
    }

    public DownloadStatus getDownloadStatus() {
        return this.downloadStatus;
    }

    public Object getHuntingGround() {
        return this.huntingGround;
    }

    public Long getOfflineRegionId() {
        return this.offlineRegionId;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public boolean isButton1Pause() {
        return this.downloadStatus == DownloadStatus.DOWNLOADING;
    }

    public boolean isButton1Resume() {
        return this.downloadStatus == DownloadStatus.PAUSED
                || this.downloadStatus == DownloadStatus.LIMIT_EXCEEDED
                || this.downloadStatus == DownloadStatus.ERROR
                ;
    }

    /**
     * Delete is offered for every set status except BLANK, including TRANSITIVE and DOWNLOADING. A
     * null status offers neither Delete nor Download.
     */
    public boolean isButton2Delete() {
        return
                        this.downloadStatus != null
                        &&
                        this.downloadStatus != DownloadStatus.BLANK
                ;
    }

    public boolean isButton2Download() {
        return this.downloadStatus == DownloadStatus.BLANK;
    }

    /**
     * The getters read this value on every call, so a change shows up in their next results.
     */
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Null until set; in this class it is only stored, returned and printed by toString.
     */
    public void setOfflineRegionId(Long offlineRegionId) {
        this.offlineRegionId = offlineRegionId;
    }

}
