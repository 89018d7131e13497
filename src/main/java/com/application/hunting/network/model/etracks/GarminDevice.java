/*
 * Models a Garmin unit, with identity, model and naming fields plus the trackers attached to it,
 * which are cached in a map keyed by tracker index. The map is filled lazily: getTrackersMap loads
 * the trackers from the database by this device's id whenever it is read while null, and
 * getNumberOfTrackers, getTrackers and getLteTracker all go through it. setTrackers and
 * setTrackersMap replace the cache, and resetTrackersMap clears it so the next read reloads. The
 * device type comes from the model string, falling back to the handheld type, and it decides
 * whether getLteTracker may be called. equals, hashCode and toString cover the scalar fields only,
 * never the trackers.
 */
package com.application.hunting.network.model.etracks;

import com.application.hunting.database.EHRoomDB;
import com.application.hunting.map.etrackers.GarminDeviceType;

import app.devices.support.GarminDeviceNameComparator;
import app.devices.support.GarminDeviceNumberComparator;

import builder.EqualsHelper;
import builder.HashHelper;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GarminDevice implements Serializable {

    // Index of the single tracker of a Garmin LTE device
    private static final byte           LTE_TRACKER_INDEX = (byte) 1;

    /**
     * Null until the device has an id; isSaved and the tracker query in getTrackersMap both read
     * it.
     */
    private Long                        id;
    private String                      deviceModel;
    private String                      deviceModelLabel;
    private long                        deviceNumber;
    private int                         manufacturerId;
    private int                         modelNumber;
    private String                      serialNumber;
    private String                      name;
    private int                         numCollars;
    private boolean                     keepConnectionOpen = true; // By default, keep the connection open

    /**
     * A non-null value marks a connected tracker and takes the place of name in getDisplayName.
     */
    private String                      trackerName;
    /**
     * Null means not loaded yet, so the next getTrackersMap call queries the database; otherwise
     * it is keyed by ZalvoTor.getIndex().
     */
    private Map<Byte, ZalvoTor>         trackersMap;

    public GarminDevice()
    {
    }

    public GarminDevice(Long id, long deviceNumber, int manufacturerId, int modelNumber) {
        this.id = id;
        this.deviceNumber = deviceNumber;
        this.manufacturerId = manufacturerId;
        this.modelNumber = modelNumber;
    }

    /**
     * Sort devices by device number
     */
    public static void sortByDeviceNumber(List<GarminDevice> devices) {
        // Sorts in place, so the caller's list must be modifiable; the order comes entirely from
        // the comparator.
        Collections.sort(devices, GarminDeviceNumberComparator.INSTANCE);
    }

    public static void sortByDisplayName(List<GarminDevice> devices) {
        Collections.sort(devices, GarminDeviceNameComparator.INSTANCE);
    }

    /**
     * Builds a new HashMap keyed by each tracker's index. A null list gives an empty map, and a
     * later tracker replaces an earlier one with the same index, so trackers with indexes 1, 2, 1
     * give two entries and keep the second index-1 tracker.
     */
    public final Map<Byte, ZalvoTor> mapTrackersByIndex(List<ZalvoTor> trackers) {
        Map<Byte, ZalvoTor> map = new HashMap<>();
        if (trackers != null) {
            for (ZalvoTor tracker : trackers) {
                map.put(tracker.getIndex(), tracker);
            }
        }
        return map;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A non-null id counts as saved; nothing else is checked.
     */
    public boolean isSaved() {
        return id != null;
    }

    /**
     * Gets the model string of the device
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Sets the model string of the device
     */
    public void setDeviceModel(String pDeviceModel) {
        this.deviceModel = pDeviceModel;
    }

    /**
     * Gets the label of the model
     */
    public String getDeviceModelLabel() {
        return deviceModelLabel;
    }

    /**
     * Sets the label of the model
     */
    public void setDeviceModelLabel(String pDeviceModelLabel) {
        this.deviceModelLabel = pDeviceModelLabel;
    }

    public long getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(long deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public int getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(int modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumCollars() {
        return numCollars;
    }

    public void setNumCollars(int numCollars) {
        this.numCollars = numCollars;
    }

    /**
     * @return Whether the connection to the device should be kept open.
     *          <i>Default == true</i>
     */
    public boolean isKeepConnectionOpen() {
        return keepConnectionOpen;
    }

    /**
     * Set whether the connection to the device should be kept open.
     */
    public void setKeepConnectionOpen(boolean keepConnectionOpen) {
        this.keepConnectionOpen = keepConnectionOpen;
    }

    /**
     * @return Whether a tracker name is set on this device
     */
    public boolean isTrackerConnected() {
        return trackerName != null;
    }

    /**
     * @return The tracker name if a tracker is connected, otherwise the device name
     */
    public String getDisplayName() {
        return isTrackerConnected() ? trackerName : name;
    }

    public void setTrackerName(String trackerNickName) {
        this.trackerName = trackerNickName;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public int getNumberOfTrackers() {
        // Reading the count can trigger the lazy database load.
        return getTrackersMap().size();
    }

    /**
     * Gets the only LTE tracker. Only call for LTE type devices.
     */
    public ZalvoTor getLteTracker() {
        // Uses the derived type, so a device whose model gives no type from fromString is treated
        // as handheld and rejected here.
        if (getGarminDeviceType() != GarminDeviceType.GARMIN_LTE_TRACKER) {
            throw new UnsupportedOperationException("The getLteTracker() method can only be used for Garmin LTE devices.");
        }
        // Returns null when no tracker has index 1.
        return getTrackersMap().get(LTE_TRACKER_INDEX);
    }

    /**
     * @return The trackers sorted by name
     */
    public List<ZalvoTor> getTrackers() {
        // The map's values are copied into a new list before sorting, so sorting never reorders or
        // touches the cache.
        List<ZalvoTor> trackers = new ArrayList<>(getTrackersMap().values());
        ZalvoTor.sortByName(trackers);
        return trackers;
    }

    public void setTrackers(List<ZalvoTor> trackers) {
        if (trackers != null) {
            // A non-null list replaces the cache, even when it is empty; null clears it so the
            // next read goes back to the database.
            this.trackersMap = mapTrackersByIndex(trackers);
        } else {
            this.trackersMap = null;
        }
    }

    /**
     * Loads the trackers of this device from the database on first use
     */
    public Map<Byte, ZalvoTor> getTrackersMap() {
        // Initialize on demand
        if (trackersMap == null) {
            // Runs only while the cache is null. blockingGet makes the query synchronous on the
            // calling thread, and the resulting map is cached even when empty, so later calls skip
            // the database.
            EHRoomDB db = EHRoomDB.getInstance();
            trackersMap = mapTrackersByIndex(
                    (List<ZalvoTor>) db.getZalvoTorDao().getByGarminUnitId(id).
                        blockingGet());
        }
        return trackersMap;
    }

    /**
     * Clearing the cache forces getTrackersMap to reload on its next call.
     */
    public void resetTrackersMap() {
        setTrackersMap(null);
    }

    public void setTrackersMap(Map<Byte, ZalvoTor> trackersMap) {
        this.trackersMap = trackersMap;
    }

    public GarminDeviceType getGarminDeviceType() {
        // When fromString returns null, GARMIN_HANDHELD is used instead, so this method never
        // returns null.
        GarminDeviceType type = GarminDeviceType.fromString(this.deviceModel);
        return (type == null ? getDefaultGarminDeviceType() : type);
    }

    public static GarminDeviceType getDefaultGarminDeviceType() {
        return GarminDeviceType.GARMIN_HANDHELD;
    }

    @Override
    public String toString()
    {
        // Trackers are left out, so printing a device never triggers the database load.
        return String.format("id: %s | deviceModel: %s | deviceModelLabel: %s | deviceNumber: %s | manufacturerId: %s" +
                " | modelNumber: %s | serialNumber: %s | name: %s | trackerName: %s | numCollars: %s | keepConnectionOpen: %s",
                id, deviceModel, deviceModelLabel, deviceNumber, manufacturerId, modelNumber,
                serialNumber, name, trackerName, numCollars, keepConnectionOpen);
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }

        if (obj instanceof GarminDevice)
        {
            final GarminDevice ref = (GarminDevice) obj;
            // Compares the same eleven fields that hashCode mixes. trackersMap is excluded, so two
            // devices with different loaded trackers can still be equal; a new field must be added
            // to both methods.
            EqualsHelper e = new EqualsHelper()
                    .appendObject(id, ref.id)
                    .appendObject(deviceModel, ref.deviceModel)
                    .appendObject(deviceModelLabel, ref.deviceModelLabel)
                    .appendLong(deviceNumber, ref.deviceNumber)
                    .appendInt(manufacturerId, ref.manufacturerId)
                    .appendInt(modelNumber, ref.modelNumber)
                    .appendObject(serialNumber, ref.serialNumber)
                    .appendObject(name, ref.name)
                    .appendObject(trackerName, ref.trackerName)
                    .appendInt(numCollars, ref.numCollars)
                    .appendBoolean(keepConnectionOpen, ref.keepConnectionOpen);
            return e.isEquals;
        }
        else
        {
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        return new HashHelper()
                .appendObject(id)
                .appendObject(deviceModel)
                .appendObject(deviceModelLabel)
                .appendLong(deviceNumber)
                .appendInt(manufacturerId)
                .appendInt(modelNumber)
                .appendObject(serialNumber)
                .appendObject(name)
                .appendObject(trackerName)
                .appendInt(numCollars)
                .appendBoolean(keepConnectionOpen).total;
    }
}
