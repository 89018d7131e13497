package app.mapstyle;

import android.location.Location;

/**
 * Class for keeping track of the most recent {@link Location}.<br>
 */
public final class LocationHolder {
    public Location lastLocation;

    /**
     * Keeps only the newest fix by the elapsed-realtime clock. An older fix, or one with an equal
     * time, is ignored. The first call always stores.
     */
    public final synchronized void updateLocation(Location location) {
        if (lastLocation == null || lastLocation.getElapsedRealtimeNanos() < location.getElapsedRealtimeNanos()) {
            lastLocation = location;
        }
    }

    public final synchronized Location getLastLocation() {
        return lastLocation;
    }
}
