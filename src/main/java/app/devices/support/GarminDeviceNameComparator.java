/*
 * Orders Garmin devices by display name, putting nameless devices before named ones through one
 * shared INSTANCE.
 */
package app.devices.support;

import com.application.hunting.network.model.etracks.GarminDevice;

import java.util.Comparator;

public final class GarminDeviceNameComparator implements Comparator<GarminDevice> {
    public static final GarminDeviceNameComparator INSTANCE = new GarminDeviceNameComparator();

    @Override
    public int compare(GarminDevice o1, GarminDevice o2) {
        // Two null names compare equal and a null name sorts first; otherwise the order is
        // case-sensitive, so "Zed" comes before "alpha" because 'Z' (90) is below 'a' (97).
        return o1.getDisplayName() == null ? (o2.getDisplayName() == null ? 0 : -1) : o2.getDisplayName() == null ? 1 : o1.getDisplayName().compareTo(o2.getDisplayName());
    }
}
