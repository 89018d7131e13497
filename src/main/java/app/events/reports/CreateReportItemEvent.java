package app.events.reports;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Opens a new item of the given report at the given location on the map.
 */
public final class CreateReportItemEvent {
    public Long reportId;
    public LatLng location;

    public CreateReportItemEvent(Long reportId, LatLng location) {
        this.reportId = reportId;
        this.location = location;
    }
}
