/*
 * Plain holder for one position row: an id, latitude and longitude as nullable Doubles, and the
 * lineId that EHLinePositionDao._queryEHLine_Positions filters on when it gathers the positions of
 * one line.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHLINE_POSITION".
 */
public class EHLinePosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * Its value is matched against LINE_ID, so a position with a null lineId is never returned by
     * the per-line query.
     */
    private Long lineId;

    public EHLinePosition() {
    }

    public EHLinePosition(Long id) {
        this.id = id;
    }

    public EHLinePosition(Long id, Double latitude, Double longitude, Long lineId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lineId = lineId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getLineId() {
        return lineId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

}
