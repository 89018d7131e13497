/*
 * Reports that a report item moved on the map. It reuses MapObjectMoved's field, so listeners read
 * it through getNewLocation.
 */
package com.application.hunting.events.reports;

import com.application.hunting.events.map.MapEvent;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Events of hunting reports and their items.
 */
public final class HuntingReportEvents {

    public static class ReportItemPositionWasChanged extends MapEvent.MapObjectMoved {
        public ReportItemPositionWasChanged(LatLng latLng) {
            newLocation = latLng;
        }
    }
}
