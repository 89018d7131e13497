/*
 * Holds one stored point of an area: an id, a latitude and a longitude as Double, and areaId,
 * which names the EHArea row it belongs to. EHAreaPositionDao reads and writes these fields in
 * that order, and EHArea.insertCascade sets areaId from the area's id before saving.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHAREA_POSITION".
 */
public class EHAreaPosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * EHArea.getPositions finds the points of an area by comparing this value with the area's id.
     */
    private Long areaId;

    public EHAreaPosition() {
    }

    public EHAreaPosition(Long id) {
        this.id = id;
    }

    public EHAreaPosition(Long id, Double latitude, Double longitude, Long areaId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.areaId = areaId;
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

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

}
