package app.map.util;

import app.map.marker.InfoWindowSource;

/**
 * Marker listener bound to an info window source.
 */
public final class InfoWindowCallback implements InfoWindowSource.MarkerListener {
    public final InfoWindowSource infoWindow;

    public InfoWindowCallback(final InfoWindowSource infoWindow) {
        this.infoWindow = infoWindow;
    }
}
