/*
 * Holds one dog's tracked position and bark readings as a row object that EHDogPositionDao writes
 * to and reads from SQLite, plus a path of BarkRecord points that is kept only in memory.
 * fromPathPositionAndDogId builds an instance from a single BarkRecord, and forSending packs the
 * movement and bark values into a TrackerTelemetry. The updated field holds seconds, which
 * toString converts to milliseconds before formatting. getPath and hasPath treat a null path the
 * same as an empty one.
 */
package com.application.hunting.dao;

import com.application.hunting.utils.EHDateUtils;

import app.devices.support.TrackerTelemetry;
import app.model.BarkRecord;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class EHDogPosition {

    private Long id;

    private String deviceId;

    private Long dogId;

    private String dogName;

    private Long trackerId;

    private String trackColor;

    private Integer battery;

    private Float degrees;

    private Float speed;

    /**
     * Seconds since the epoch, judged by toString multiplying it by 1000 before building a
     * DateTime; the DAO stores the raw number in UPDATED.
     */
    private Long updated;

    /**
     * Nullable three-state flag: the DAO stores true as 1, false as 0 and null as a NULL column.
     */
    private Boolean modified;

    private Double latitude;

    private Double longitude;

    /** barks per minute */
    private Integer barksPerMinute;

    private String barksPerMinuteDisplayValue;

    private String barkLevel;

    private String barkStatus;

    /**
     * Stored like modified: 1, 0 or NULL in the SENT column.
     */
    private Boolean sent;

    // Not persisted by the DAO.
    private List<BarkRecord> path;

    /**
     * Copies only speed, position, update time and the four bark fields from the record; id,
     * device, tracker, battery, heading, colour and flags stay null, so an insert leaves those
     * columns NULL and SQLite assigns a new row id.
     */
    public static EHDogPosition fromPathPositionAndDogId(final Long dogId, final BarkRecord pathPosition) {
        final EHDogPosition dogPosition = new EHDogPosition();
        dogPosition.setDogId(dogId);

        dogPosition.setSpeed(pathPosition.speed);
        dogPosition.setLatitude(pathPosition.latitude);
        dogPosition.setLongitude(pathPosition.longitude);

        dogPosition.setUpdated(pathPosition.updated);

        dogPosition.setBarkLevel(pathPosition.barkLevel);
        dogPosition.setBarkStatus(pathPosition.barkStatus);
        dogPosition.setBarksPerMinute(pathPosition.barksPerMinute);
        dogPosition.setBarksPerMinuteDisplayValue(pathPosition.barksPerMinuteDisplayValue);

        return dogPosition;
    }

    @Override
    public String toString() {
        // Converts seconds to the milliseconds DateTime expects, for example updated 1500 gives
        // 1,500,000 ms; a null time prints as null instead of failing on unboxing.
        final DateTime updatedTime = updated == null ? null : new DateTime(updated * 1000);
        final String updatedString = updatedTime == null ? null : EHDateUtils.formatDateTimeDefault(updatedTime);

        // Reports the path length rather than its points, and 0 when path is null.
        return String
                .format("id = %s | deviceId = %s | dogId = %s | dogName = %s | trackerId = %s | trackColor = %s | battery = %s | degrees = %s | speed = %s | updated = %s | modified = %s | latitude = %s | longitude = %s | barksPerMinute = %s | barksPerMinuteDisplayValue = %s | barkLevel = %s | barkStatus = %s | path.size() = %s",
                        id, deviceId, dogId, dogName, trackerId, trackColor, battery, degrees, speed,
                        updatedString, modified, latitude, longitude, barksPerMinute,
                        barksPerMinuteDisplayValue, barkLevel, barkStatus, path == null ? 0 : path.size());
    }

    public EHDogPosition() {
    }

    /**
     * Instance with only its key set, every other field null.
     */
    public EHDogPosition(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the table's column order 0 to 17, which the DAO's readEntity relies on
     * when it passes cursor values positionally; path is not a parameter and stays null.
     */
    public EHDogPosition(Long id, String deviceId, Long dogId, String dogName,
                         Long trackerId, String trackColor, Integer battery, Float degrees,
                         Float speed, Long updated, Boolean modified, Double latitude,
                         Double longitude, Integer barksPerMinute, String barksPerMinuteDisplayValue,
                         String barkLevel, String barkStatus, Boolean sent) {
        this.id = id;
        this.deviceId = deviceId;
        this.dogId = dogId;
        this.dogName = dogName;
        this.trackerId = trackerId;
        this.trackColor = trackColor;
        this.battery = battery;
        this.degrees = degrees;
        this.speed = speed;
        this.updated = updated;
        this.modified = modified;
        this.latitude = latitude;
        this.longitude = longitude;
        this.barksPerMinute = barksPerMinute;
        this.barksPerMinuteDisplayValue = barksPerMinuteDisplayValue;
        this.barkLevel = barkLevel;
        this.barkStatus = barkStatus;
        this.sent = sent;
    }

    /**
     * Passes seven values positionally, so reordering them breaks the TrackerTelemetry mapping;
     * id, names, flags and bark text are left out.
     */
    public TrackerTelemetry forSending() {
        return new TrackerTelemetry(latitude, longitude, battery, degrees, speed, barksPerMinute, updated);
    }

    public String getBarkLevel() {
        return barkLevel;
    }

    public String getBarkStatus() {
        return barkStatus;
    }

    public Integer getBarksPerMinute() {
        return barksPerMinute;
    }

    public String getBarksPerMinuteDisplayValue() {
        return this.barksPerMinuteDisplayValue;
    }

    public Integer getBattery() {
        return battery;
    }

    public Float getDegrees() {
        return degrees;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getDogId() {
        return dogId;
    }

    public String getDogName() {
        return dogName;
    }

    public Long getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Boolean getModified() {
        return modified;
    }

    /**
     * When path is null this returns a fresh empty list that is not stored, so adding to it does
     * not change this entity.
     */
    public List<BarkRecord> getPath() {
        return path == null ? new ArrayList<>() : path;
    }

    public Boolean getSent() {
        return sent;
    }

    public Float getSpeed() {
        return speed;
    }

    public String getTrackColor() {
        return trackColor;
    }

    public Long getTrackerId() {
        return trackerId;
    }

    public Long getUpdated() {
        return updated;
    }

    /**
     * True only for a non-null, non-empty path, matching getPath's treatment of null as empty.
     */
    public boolean hasPath() {
        return path != null && path.size() > 0;
    }

    public void setBarkLevel(final String barkLevel) {
        this.barkLevel = barkLevel;
    }

    public void setBarkStatus(final String barkStatus) {
        this.barkStatus = barkStatus;
    }

    public void setBarksPerMinute(Integer barksPerMinute) {
        this.barksPerMinute = barksPerMinute;
    }

    public void setBarksPerMinuteDisplayValue(String barksPerMinuteDisplayValue) {
        this.barksPerMinuteDisplayValue = barksPerMinuteDisplayValue;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    public void setDegrees(Float degrees) {
        this.degrees = degrees;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDogId(Long dogId) {
        this.dogId = dogId;
    }

    public void setDogName(String dogName) {
        this.dogName = dogName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setModified(Boolean modified) {
        this.modified = modified;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public void setTrackColor(String trackColor) {
        this.trackColor = trackColor;
    }

    public void setTrackerId(Long trackerId) {
        this.trackerId = trackerId;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }
}
