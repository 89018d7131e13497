/*
 * Holds the current state of one tracked device: identity and model, transmission interval, power
 * state, GPS and GSM signal readings, bark setting and call and SMS permissions, mapped to the
 * EHTRACKER table. Besides the mapped columns it keeps a per-team visibility list and a transient
 * followed flag. The extra methods turn the raw strings into ZalvoTorType, GarminDeviceType and
 * bark visibility decisions, and answer yes or no questions with false-leaning defaults when a
 * value is null.
 */
package com.application.hunting.dao;

import com.application.hunting.map.etrackers.BarksVisibility;
import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.map.etrackers.ZalvoTorType;
import com.application.hunting.network.model.etracks.TeamInfo;

import java.util.List;

/**
 * Entity mapped to table "EHTRACKER".
 */
public class EHTracker {

    /**
     * deviceId is the only value the one-argument constructor sets and the one checkIsFollowed
     * compares against.
     */
    private String deviceId;
    private String deviceModel;
    private String deviceNumber;
    private Float transmissionInterval;
    private Boolean isTurnedOn;
    private String type;
    private String gpsSignal;
    private Integer gpsLevel;
    private String gpsLevelColor;
    private String gsmSignal;
    private Integer gsmLevel;
    private String gsmLevelColor;
    private String barkIndicator;
    private Boolean isVisibleForCurrentTeam;
    private Boolean isCallable;
    private Boolean isSMSable;

    // KEEP FIELDS - put your custom fields here
    /** Teams and whether the tracker is visible for them, as the server sends them. */
    private List<TeamInfo> isVisibleForTeams;

    /** Whether the map follows this tracker; set by checkIsFollowed. */
    private transient boolean isFollowed;
    // KEEP FIELDS END

    public EHTracker() {
    }

    public EHTracker(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Argument order follows the mapped column order; isVisibleForTeams and isFollowed are not
     * part of it.
     */
    public EHTracker(String deviceId, String deviceModel, String deviceNumber, Float transmissionInterval, Boolean isTurnedOn, String type, String gpsSignal, Integer gpsLevel, String gpsLevelColor, String gsmSignal, Integer gsmLevel, String gsmLevelColor, String barkIndicator, Boolean isVisibleForCurrentTeam, Boolean isCallable, Boolean isSMSable) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.deviceNumber = deviceNumber;
        this.transmissionInterval = transmissionInterval;
        this.isTurnedOn = isTurnedOn;
        this.type = type;
        this.gpsSignal = gpsSignal;
        this.gpsLevel = gpsLevel;
        this.gpsLevelColor = gpsLevelColor;
        this.gsmSignal = gsmSignal;
        this.gsmLevel = gsmLevel;
        this.gsmLevelColor = gsmLevelColor;
        this.barkIndicator = barkIndicator;
        this.isVisibleForCurrentTeam = isVisibleForCurrentTeam;
        this.isCallable = isCallable;
        this.isSMSable = isSMSable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public Float getTransmissionInterval() {
        return transmissionInterval;
    }

    public void setTransmissionInterval(Float transmissionInterval) {
        this.transmissionInterval = transmissionInterval;
    }

    public Boolean getIsTurnedOn() {
        return isTurnedOn;
    }

    public void setIsTurnedOn(Boolean isTurnedOn) {
        this.isTurnedOn = isTurnedOn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGpsSignal() {
        return gpsSignal;
    }

    public void setGpsSignal(String gpsSignal) {
        this.gpsSignal = gpsSignal;
    }

    public Integer getGpsLevel() {
        return gpsLevel;
    }

    public void setGpsLevel(Integer gpsLevel) {
        this.gpsLevel = gpsLevel;
    }

    public String getGpsLevelColor() {
        return gpsLevelColor;
    }

    public void setGpsLevelColor(String gpsLevelColor) {
        this.gpsLevelColor = gpsLevelColor;
    }

    public String getGsmSignal() {
        return gsmSignal;
    }

    public void setGsmSignal(String gsmSignal) {
        this.gsmSignal = gsmSignal;
    }

    public Integer getGsmLevel() {
        return gsmLevel;
    }

    public void setGsmLevel(Integer gsmLevel) {
        this.gsmLevel = gsmLevel;
    }

    public String getGsmLevelColor() {
        return gsmLevelColor;
    }

    public void setGsmLevelColor(String gsmLevelColor) {
        this.gsmLevelColor = gsmLevelColor;
    }

    public String getBarkIndicator() {
        return barkIndicator;
    }

    public void setBarkIndicator(String barkIndicator) {
        this.barkIndicator = barkIndicator;
    }

    public Boolean getIsVisibleForCurrentTeam() {
        return isVisibleForCurrentTeam;
    }

    public void setIsVisibleForCurrentTeam(Boolean isVisibleForCurrentTeam) {
        this.isVisibleForCurrentTeam = isVisibleForCurrentTeam;
    }

    public Boolean getIsCallable() {
        return isCallable;
    }

    public void setIsCallable(Boolean isCallable) {
        this.isCallable = isCallable;
    }

    public Boolean getIsSMSable() {
        return isSMSable;
    }

    public void setIsSMSable(Boolean isSMSable) {
        this.isSMSable = isSMSable;
    }

    // KEEP METHODS - put your custom methods here

    public List<TeamInfo> getIsVisibleForTeams() {
        return isVisibleForTeams;
    }

    public void setIsVisibleForTeams(List<TeamInfo> isVisibleForTeams) {
        this.isVisibleForTeams = isVisibleForTeams;
    }

    /**
     * True when the team is listed and marked visible.
     */
    public boolean isVisibleForTeam(Long teamId) {
        // A null list or a null team id gives false without searching.
        if (isVisibleForTeams != null && teamId != null) {
            for (TeamInfo team : isVisibleForTeams) {
                // The first entry with a matching team id decides the answer; later entries for
                // the same team are never looked at.
                if (teamId.equals(team.getTeamId())) {
                    // Only an explicit TRUE counts; a null visible flag is treated as hidden, so
                    // team 5 listed with visible null gives false.
                    return Boolean.TRUE.equals(team.getVisible());
                }
            }
        }
        // A team not in the list is treated as not visible.
        return false;
    }

    public void checkIsFollowed(String followedTrackerId) {
        // The flag is not recomputed elsewhere, so this must be called again whenever the followed
        // tracker changes; a null deviceId is never followed, even when followedTrackerId is null
        // too.
        isFollowed = deviceId != null && deviceId.equals(followedTrackerId);
    }

    public Boolean getIsFollowed() {
        // Boxes the primitive flag, so the result is never null.
        return isFollowed;
    }

    public ZalvoTorType getZalvoTorType() {
        // How the type string, including null, maps to a ZalvoTorType is decided by
        // ZalvoTorType.fromString.
        return ZalvoTorType.fromString(type);
    }

    public GarminDeviceType getGarminDeviceType() {
        // The Garmin device type is derived from deviceModel, not from type.
        return GarminDeviceType.fromString(deviceModel);
    }

    /** The update frequency is the transmission interval. */
    public Float getUpdateFrequency() {
        return transmissionInterval;
    }

    public boolean isTrackerTurnedOn() {
        // A null isTurnedOn counts as off.
        return isTurnedOn != null && isTurnedOn;
    }

    /**
     * Barks are shown to everybody (ALL, also when not set), only to the owner (ONLY_ME) or to
     * nobody (HIDE).
     */
    public boolean isBarksVisible(boolean userIsOwner) {
        // Comparison ignores case, so "hide" and "Hide" both hide; a null barkIndicator matches
        // neither check and ends up visible to all.
        if (BarksVisibility.HIDE.name().equalsIgnoreCase(barkIndicator)) {
            return false;
        }
        if (BarksVisibility.ONLY_ME.name().equalsIgnoreCase(barkIndicator)) {
            // For "only_me" the answer is just userIsOwner: false for any non-owner.
            return userIsOwner;
        }
        // Any other value, including unknown strings, shows barks to everybody.
        return true;
    }
    // KEEP METHODS END

}
