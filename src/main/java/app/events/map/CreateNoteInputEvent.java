package app.events.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Starts a note at the given location.
 */
public final class CreateNoteInputEvent {
    public LatLng location;

    public CreateNoteInputEvent(LatLng location) {
        this.location = location;
    }
}
