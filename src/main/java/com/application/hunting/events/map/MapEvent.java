/*
 * Holds the events for map objects placed or moved. MapObjectMoved keeps the new LatLng in a
 * public field that subclasses set directly or through setNewLocation.
 */
package com.application.hunting.events.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.Serializable;

/**
 * Events of map objects placed or moved on the map.
 */
public final class MapEvent {

    public abstract static class MapObjectMoved implements Serializable {

        public LatLng newLocation;

        public LatLng getNewLocation() {
            return newLocation;
        }

        public void setNewLocation(LatLng latLng) {
            newLocation = latLng;
        }
    }

    public static class NewMapObjectMoved extends MapObjectMoved {

        /**
         * Starts with no location: newLocation stays null until it is set.
         */
        public NewMapObjectMoved() {
        }
    }
}
