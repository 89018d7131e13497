/*
 * Plain data object for one row of EHRECTANGLE_NE_POSITION: a latitude and longitude pair plus the
 * id of the owning rectangle. EHRectangle.insertCascadeWithPositions sets rectangleId and stores
 * the object. EHRectangleNePositionDao copies each field to and from its column, and the resulting
 * id is what EHRectangle keeps as nePositionId.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHRECTANGLE_NE_POSITION".
 */
public class EHRectangleNePosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    private Long rectangleId;

    public EHRectangleNePosition() {
    }

    public EHRectangleNePosition(Long id) {
        this.id = id;
    }

    public EHRectangleNePosition(Long id, Double latitude, Double longitude, Long rectangleId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rectangleId = rectangleId;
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

    public Long getRectangleId() {
        return rectangleId;
    }

    public void setRectangleId(Long rectangleId) {
        this.rectangleId = rectangleId;
    }

}
