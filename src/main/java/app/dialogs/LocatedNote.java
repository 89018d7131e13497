/*
 * Mutable pair of a map coordinate and a note text; both public fields can be reassigned after
 * construction.
 */
package app.dialogs;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class LocatedNote {
    public LatLng location;
    public String note;

    public LocatedNote(LatLng location, String note) {
        this.location = location;
        this.note = note;
    }
}
