/*
 * Describes one map-symbol action by its event type and the symbol, tapped location, file and
 * flags it involves. Each constructor fills a different subset of these fields. Every field is
 * public and mutable, so callers set the rest after construction.
 */
package com.application.hunting.events.map;

import com.application.hunting.dao.EHSymbol;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.File;

import app.map.marker.SymbolMarker;

public final class SymbolEvent {
    public boolean pending;
    public EventType eventType;
    public EHSymbol symbol;
    public LatLng symbolLocation;
    public File file;
    /**
     * Set by the dialog when the symbol's photo was removed, so UPDATE tells the server so.
     */
    public boolean photoChanged;

    /**
     * Only for CREATE_INPUT. The event starts from a map location, so symbol stays null until a
     * caller sets it.
     */
    public SymbolEvent(LatLng latLng, EventType eventType) {
        if (eventType != EventType.CREATE_INPUT) {
            throw new IllegalArgumentException("This constructor should be used only for CREATE_INPUT event type.");
        }
        symbolLocation = latLng;
        this.eventType = eventType;
    }

    public SymbolEvent(EventType eventType) {
        this.eventType = eventType;
    }

    /**
     * Takes the symbol reference from the marker; symbolLocation stays null.
     */
    public SymbolEvent(SymbolMarker symbolMarker, EventType eventType) {
        symbol = symbolMarker.symbol;
        this.eventType = eventType;
    }

    public enum EventType {
        CREATE_INPUT,
        UPDATE_INPUT,
        CREATE,
        UPDATE,
        REMOVE
    }
}
