package app.map;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Follows the camera of the map fragment. When the camera comes to rest, the map goes to the
 * copyright attributions; when it rests at a new zoom, the distance from the view centre to its
 * east edge becomes the fragment's distance radius and the distance circles are redrawn for it.
 */
public final class MapCameraChangeListener implements MapboxMap.OnCameraIdleListener {
    private final HuntingMapFragment mapFragment;

    public MapCameraChangeListener(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onCameraIdle() {
        final MapboxMap map = mapFragment.mapboxMap;
        if (map == null) {
            return;
        }
        // The copyright line follows what the camera shows, as on the place picker's map.
        mapFragment.mapReadySubject.styles.onNext(map);
        final CameraPosition position = map.getCameraPosition();
        mapFragment.bearing = position.bearing;
        // A pan at the same zoom keeps the radius, so only zoom changes redraw the circles.
        if (position.zoom == mapFragment.lastZoom) {
            return;
        }
        mapFragment.lastZoom = position.zoom;
        final LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        final LatLng center = bounds.getCenter();
        mapFragment.distanceRadius = center.distanceTo(new LatLng(center.getLatitude(), bounds.getLonEast()));
        mapFragment.updateDistanceCircles();
    }
}
