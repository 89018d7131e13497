/*
 * Holds one position of a label as a latitude and longitude pair, plus the id of the owning label,
 * in a plain value class that EHLabelPositionDao stores in its table.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHLABEL_POSITION".
 */
public class EHLabelPosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * EHLabel.insertCascadeWithPosition sets this to the label's id just before the position is
     * inserted.
     */
    private Long labelId;

    public EHLabelPosition() {
    }

    public EHLabelPosition(Long id) {
        this.id = id;
    }

    public EHLabelPosition(Long id, Double latitude, Double longitude, Long labelId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.labelId = labelId;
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

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

}
