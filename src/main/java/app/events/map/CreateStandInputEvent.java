package app.events.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Starts a stand at the given location.
 */
public final class CreateStandInputEvent {
    public LatLng location;

    public CreateStandInputEvent(LatLng location) {
        this.location = location;
    }
}
