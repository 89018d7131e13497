/*
 * Passes a selected marker to HuntingItemsLayer to open its info window with the value 17, but
 * only if it is a HuntItemMarker; any other marker is ignored.
 */
package map.layers;

import app.map.marker.HuntItemMarker;
import app.map.marker.MarkerSource;

public final class HuntingMarkerClickListener implements MarkerSource.MarkerSelectListener {
    public final HuntingItemsLayer owner;

    public HuntingMarkerClickListener(final HuntingItemsLayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkerSelected(MarkerSource.Marker m) {
        if (m instanceof HuntItemMarker) {
            owner.showInfoWindow(m, 17.0F);
        }
    }
}
