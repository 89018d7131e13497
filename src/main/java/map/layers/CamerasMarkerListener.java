/*
 * Forwards marker selections to the GameCamerasSource that created it. Only GameCameraMarker
 * instances reach owner.showInfoWindow, passed with 17.0F, and any other marker is ignored.
 */
package map.layers;

import app.map.marker.GameCameraMarker;
import app.map.marker.MarkerSource;

public final class CamerasMarkerListener implements MarkerSource.MarkerSelectListener {

    public final GameCamerasSource owner;

    public CamerasMarkerListener(final GameCamerasSource owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkerSelected(MarkerSource.Marker marker) {
        if (marker instanceof GameCameraMarker) {
            MarkerSource.Marker selected = marker;
            owner.showInfoWindow(selected, 17.0F);
        }
    }
}
