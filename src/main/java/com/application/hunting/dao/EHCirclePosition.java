/*
 * Plain holder for one latitude/longitude pair stored in EHCIRCLE_POSITION, with no session or
 * relation logic; EHCirclePositionDao copies its four fields to and from the table.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHCIRCLE_POSITION".
 */
public class EHCirclePosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * EHCircle.insertCascadeWithPosition sets this from the circle's id before inserting the
     * position.
     */
    private Long circleId;

    public EHCirclePosition() {
    }

    public EHCirclePosition(Long id) {
        this.id = id;
    }

    public EHCirclePosition(Long id, Double latitude, Double longitude, Long circleId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.circleId = circleId;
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

    public Long getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

}
