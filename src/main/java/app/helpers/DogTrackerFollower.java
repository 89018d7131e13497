package app.helpers;

import android.app.Activity;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.map.marker.DogMarker;
import app.map.marker.MarkerSource;
import map.layers.MarkerLayer;

/**
 * Keeps the map camera on one dog tracker. The follower remembers which device is followed and
 * the position the followed marker was last drawn at; the map fragment moves the marker and the
 * camera from there.
 */
public final class DogTrackerFollower {
    public final Activity activity;
    public final MarkerLayer layer;
    /**
     * Device id of the followed tracker, or null when nothing is followed.
     */
    public String followedTrackerId;
    /**
     * Where the followed marker is currently drawn.
     */
    public LatLng followedLocation;
    /**
     * A newer fix of the followed tracker that is not drawn yet, or null.
     */
    public LatLng lastLocation;

    public DogTrackerFollower(final Activity activity, final MarkerLayer layer) {
        this.activity = activity;
        this.layer = layer;
    }

    public final boolean isFollowing() {
        return followedTrackerId != null;
    }

    /**
     * Starts following the given device, or stops following with null. The followed position
     * starts at the device's marker, so the camera can move there at once; it stays null while the
     * device has no marker on the layer.
     */
    public final void follow(final String deviceId) {
        followedTrackerId = deviceId;
        lastLocation = null;
        followedLocation = null;
        DogMarker marker = findMarker(deviceId);
        if (marker != null && marker.latitude != null && marker.longitude != null) {
            followedLocation = new LatLng(marker.latitude, marker.longitude);
        }
    }

    /**
     * Called after the dogs layer was redrawn. When the followed device had no marker so far, its
     * position is taken from the marker that has appeared since.
     */
    public final void update() {
        if (isFollowing() && followedLocation == null && lastLocation == null) {
            DogMarker marker = findMarker(followedTrackerId);
            if (marker != null && marker.latitude != null && marker.longitude != null) {
                followedLocation = new LatLng(marker.latitude, marker.longitude);
            }
        }
    }

    /**
     * The marker of the dog whose tracker has the given device id, or null when the layer holds
     * none.
     */
    public final DogMarker findMarker(final String deviceId) {
        if (deviceId == null || layer == null || layer.markerSource == null || layer.markerSource.markers == null) {
            return null;
        }
        for (MarkerSource.Marker marker : layer.markerSource.markers) {
            if (marker instanceof DogMarker) {
                DogMarker dogMarker = (DogMarker) marker;
                if (dogMarker.dog != null && deviceId.equals(dogMarker.dog.getDeviceId())) {
                    return dogMarker;
                }
            }
        }
        return null;
    }
}
