/*
 * Holds one stand position as four nullable boxed values: id, latitude, longitude and standId. The
 * no-argument and id-only constructors leave the other fields null, and EHStandPositionDao stores
 * any null field as SQL NULL.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHSTAND_POSITION".
 */
public class EHStandPosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * Kept as a plain Long, and the STAND_ID column has no foreign-key constraint, so nothing here
     * checks that the referenced stand exists.
     */
    private Long standId;

    public EHStandPosition() {
    }

    public EHStandPosition(Long id) {
        this.id = id;
    }

    public EHStandPosition(Long id, Double latitude, Double longitude, Long standId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.standId = standId;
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

    public Long getStandId() {
        return standId;
    }

    public void setStandId(Long standId) {
        this.standId = standId;
    }

}
