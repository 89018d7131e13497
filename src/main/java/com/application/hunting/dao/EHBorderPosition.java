/*
 * Holds one point of a border: two coordinates and the id of the EHBorder it belongs to, stored as
 * one row of EHBORDER_POSITION.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHBORDER_POSITION".
 */
public class EHBorderPosition {

    private Long id;
    /**
     * EHBorder.getLatLngList passes this as the first argument to MapUtils.mercatorToLatLng.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Matches the owning EHBorder's id. insertCascade sets it on each position before writing that
     * position.
     */
    private Long borderId;

    public EHBorderPosition() {
    }

    public EHBorderPosition(Long id) {
        this.id = id;
    }

    public EHBorderPosition(Long id, Double latitude, Double longitude, Long borderId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.borderId = borderId;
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

    public Long getBorderId() {
        return borderId;
    }

    public void setBorderId(Long borderId) {
        this.borderId = borderId;
    }

}
