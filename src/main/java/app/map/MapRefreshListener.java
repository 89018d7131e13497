/*
 * On refresh, clears any marker selection on the fragment's Mapbox map; nothing else about the map
 * changes.
 */
package app.map;

import app.dialogs.Updatable;

public final class MapRefreshListener implements Updatable {
    private final HuntingMapFragment mapFragment;

    public MapRefreshListener(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void refresh() {
        mapFragment.mapboxMap.deselectMarkers();
    }
}
