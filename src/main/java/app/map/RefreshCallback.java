/*
 * Refresher that asks the fragment to update its accuracy circles, for example after a marker
 * layer's source has been replaced.
 */
package app.map;

import app.map.marker.Refresher;

public final class RefreshCallback implements Refresher {

    private final HuntingMapFragment mapFragment;

    public RefreshCallback(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void refresh() {
        mapFragment.updateAccuracyCircles();
    }
}
