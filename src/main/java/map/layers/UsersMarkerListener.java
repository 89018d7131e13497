/*
 * Sends every selected marker, whatever its type, to the owning UsersSource's showInfoWindow with
 * 17.0F.
 */
package map.layers;

import app.map.marker.MarkerSource;

public final class UsersMarkerListener implements MarkerSource.MarkerSelectListener {

    public final UsersSource owner;

    public UsersMarkerListener(final UsersSource owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkerSelected(MarkerSource.Marker marker) {
        owner.showInfoWindow(marker, 17.0F);
    }
}
