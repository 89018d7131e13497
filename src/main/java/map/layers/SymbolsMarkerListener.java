/*
 * Forwards marker selections to the owning SymbolsSource. Only SymbolMarker instances reach
 * owner.showInfoWindow, passed with 12.0F, and any other marker is ignored.
 */
package map.layers;

import app.map.marker.MarkerSource;
import app.map.marker.SymbolMarker;

public final class SymbolsMarkerListener implements MarkerSource.MarkerSelectListener {

    public final SymbolsSource owner;

    public SymbolsMarkerListener(final SymbolsSource owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkerSelected(MarkerSource.Marker marker) {
        if (marker instanceof SymbolMarker) {
            MarkerSource.Marker selected = marker;
            owner.showInfoWindow(selected, 12.0F);
        }
    }
}
