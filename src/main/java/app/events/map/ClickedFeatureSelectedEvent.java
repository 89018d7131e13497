package app.events.map;

import app.map.marker.MarkerSource;

/**
 * Selects a marker picked from the clicked-features list; null when the marker type is unknown.
 */
public final class ClickedFeatureSelectedEvent {
    public MarkerSource.Marker marker;

    public ClickedFeatureSelectedEvent(MarkerSource.Marker marker) {
        this.marker = marker;
    }
}
