package app.events.map;

import app.map.marker.MarkerSource;

/**
 * A click on a marker's info window; viewId is the clicked view inside it.
 */
public final class MarkerClickEvent {
    public MarkerSource.Marker marker;
    public int viewId;

    public MarkerClickEvent(MarkerSource.Marker marker, int viewId) {
        this.marker = marker;
        this.viewId = viewId;
    }
}
