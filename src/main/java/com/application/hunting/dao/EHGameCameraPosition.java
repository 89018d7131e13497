/*
 * Holds one camera position row, with an id, a latitude and a longitude as nullable Doubles, and
 * the id of the EHGameCamera it belongs to; EHGameCameraPositionDao reads and writes these fields.
 */
package com.application.hunting.dao;

/**
 * One map position (mercator latitude/longitude) of table "EHGAME_CAMERA_POSITION".
 */
public class EHGameCameraPosition {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * EHGameCamera.insertCascadeWithPosition sets this to the camera's id just before storing the
     * position, so it is null if the camera had no id at that moment.
     */
    private Long gameCameraId;

    public EHGameCameraPosition() {
    }

    public EHGameCameraPosition(Long id) {
        this.id = id;
    }

    public EHGameCameraPosition(Long id, Double latitude, Double longitude, Long gameCameraId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.gameCameraId = gameCameraId;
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

    public Long getGameCameraId() {
        return gameCameraId;
    }

    public void setGameCameraId(Long gameCameraId) {
        this.gameCameraId = gameCameraId;
    }

}
