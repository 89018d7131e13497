package com.application.hunting.events.map;

public class MapEvent$NewMapObjectMoved extends MapEvent$MapObjectMoved {

    /**
     * Leaves newLocation null until setNewLocation is called.
     */
    public MapEvent$NewMapObjectMoved() {
    }
}
