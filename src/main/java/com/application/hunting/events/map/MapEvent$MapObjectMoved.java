package com.application.hunting.events.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.Serializable;

/**
 * Base for move events. newLocation is public and stays null until assigned.
 */
public abstract class MapEvent$MapObjectMoved implements Serializable {

    public LatLng newLocation;

    public LatLng getNewLocation() {
        return newLocation;
    }

    public void setNewLocation(LatLng latLng) {
        newLocation = latLng;
    }
}
