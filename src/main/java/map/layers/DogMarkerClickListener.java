/*
 * Passes a selected dog marker to its owning DogsLayer, which opens the marker's info window with
 * the value 17.
 */
package map.layers;

import app.map.marker.MarkerSource;

/**
 * Handle clicked Dog markers.
 */
public final class DogMarkerClickListener implements MarkerSource.MarkerSelectListener {
    public final DogsLayer owner;

    public DogMarkerClickListener(final DogsLayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkerSelected(MarkerSource.Marker m) {
        owner.showInfoWindow(m, 17.0F);
    }
}
