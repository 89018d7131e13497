package app.events.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Starts a hunt item at the given location.
 */
public final class CreateHuntItemInputEvent {
    public LatLng location;

    public CreateHuntItemInputEvent(LatLng location) {
        this.location = location;
    }
}
