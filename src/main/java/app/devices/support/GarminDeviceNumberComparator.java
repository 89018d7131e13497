/*
 * Orders Garmin devices by device number, smallest first, through one shared INSTANCE.
 */
package app.devices.support;

import com.application.hunting.network.model.etracks.GarminDevice;

import java.util.Comparator;

public final class GarminDeviceNumberComparator implements Comparator<GarminDevice> {
    public static final GarminDeviceNumberComparator INSTANCE = new GarminDeviceNumberComparator();

    @Override
    public int compare(GarminDevice o1, GarminDevice o2) {
        // Long.compare returns the sign directly instead of subtracting, so numbers far apart
        // cannot overflow the result.
        return Long.compare(o1.getDeviceNumber(), o2.getDeviceNumber());
    }
}
