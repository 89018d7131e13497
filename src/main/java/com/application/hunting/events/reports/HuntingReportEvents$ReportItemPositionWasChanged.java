package com.application.hunting.events.reports;

import com.application.hunting.events.map.MapEvent$MapObjectMoved;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class HuntingReportEvents$ReportItemPositionWasChanged extends MapEvent$MapObjectMoved{
    /**
     * Assigns the inherited public field directly. A null location is stored as given.
     */
    public HuntingReportEvents$ReportItemPositionWasChanged(LatLng latLng) {
        newLocation = latLng;
    }
}
