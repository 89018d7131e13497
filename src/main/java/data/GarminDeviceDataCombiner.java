package data;

import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.network.model.etracks.ZalvoTor;

import java.util.List;

/**
 * The pair a Garmin device details screen waits for: the available device types and the
 * device's trackers.
 */
public final class GarminDeviceDataCombiner {
    public final List<GarminDeviceType> deviceTypes;
    public final List<ZalvoTor> trackers;

    public GarminDeviceDataCombiner(List<GarminDeviceType> deviceTypes, List<ZalvoTor> trackers) {
        this.deviceTypes = deviceTypes;
        this.trackers = trackers;
    }
}
