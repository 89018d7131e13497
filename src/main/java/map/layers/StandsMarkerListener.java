/*
 * Forwards marker selections to the owning StandsSource. A StandMarker is passed to
 * owner.showInfoWindow with 12.0F, and markers of any other type are ignored.
 */
package map.layers;

import app.map.marker.MarkerSource;
import app.map.marker.StandMarker;

public final class StandsMarkerListener implements MarkerSource.MarkerSelectListener {

    public final StandsSource owner;

    public StandsMarkerListener(final StandsSource owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkerSelected(MarkerSource.Marker marker) {
        if (marker instanceof StandMarker) {
            MarkerSource.Marker selected = marker;
            owner.showInfoWindow(selected, 12.0F);
        }
    }
}
