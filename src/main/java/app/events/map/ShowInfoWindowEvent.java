package app.events.map;

import app.map.marker.InfoWindowFeatureLayer;

/**
 * Shows the info window of the given owner.
 */
public final class ShowInfoWindowEvent {
    public InfoWindowFeatureLayer.FeatureOwner owner;

    public ShowInfoWindowEvent(InfoWindowFeatureLayer.FeatureOwner owner) {
        this.owner = owner;
    }
}
