/*
 * Holds one position of an image as a latitude and longitude pair, plus the id of the owning
 * image, in a plain value class that EHImagePositionDao stores.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHIMAGE_POSITION".
 */
public class EHImagePosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * Row id of the owning image; EHImagePositionDao._queryEHImage_Positions selects positions by
     * this value.
     */
    private Long imageId;

    public EHImagePosition() {
    }

    public EHImagePosition(Long id) {
        this.id = id;
    }

    public EHImagePosition(Long id, Double latitude, Double longitude, Long imageId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imageId = imageId;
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

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

}
