/*
 * Holds one stored point of an arrow: an id, a latitude and a longitude as Double, and arrowId,
 * which names the EHArrow row it belongs to. EHArrowPositionDao reads and writes these fields in
 * that order, and EHArrow.insertCascade sets arrowId from the arrow's id before saving.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHARROW_POSITION".
 */
public class EHArrowPosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * EHArrow.getPositions finds the points of an arrow by comparing this value with the arrow's
     * id.
     */
    private Long arrowId;

    public EHArrowPosition() {
    }

    public EHArrowPosition(Long id) {
        this.id = id;
    }

    public EHArrowPosition(Long id, Double latitude, Double longitude, Long arrowId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.arrowId = arrowId;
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

    public Long getArrowId() {
        return arrowId;
    }

    public void setArrowId(Long arrowId) {
        this.arrowId = arrowId;
    }

}
