/*
 * Passes a selected note marker to the owning NotesLayer to show its info window, with a fixed
 * vertical offset of 35 that showInfoWindow stores negated.
 */
package map.layers;

import app.map.marker.MarkerSource;

public final class NotesMarkerClickListener implements MarkerSource.MarkerSelectListener {

    public final NotesLayer owner;

    public NotesMarkerClickListener(NotesLayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkerSelected(MarkerSource.Marker m) {
        this.owner.showInfoWindow(m, 35.0F);
    }
}
