/*
 * Reuses the dog trail query to draw a wider, faint, solid underlay: width 6 and opacity 0.2
 * instead of 2 and 1, with the dash pattern replaced by an empty array.
 */
package map.layers;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class DogsTracksBackgroundSource extends DogTracksSource {

    public DogsTracksBackgroundSource(MapboxMap mapboxMap) {
        super(mapboxMap, "DOGS_TRACKS_BACKGROUND_SOURCE", "DOGS_TRACKS_BACKGROUND_LAYER");
        getSettings().dashArray = new Float[0];
    }

    @Override
    public final int getLineWidth() {
        return 6;
    }

    @Override
    public final float getOpacity() {
        return 0.2f;
    }
}
