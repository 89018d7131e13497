/*
 * Holds one stored position record: coordinates, bearing, accuracy, timestamps, a role string, a
 * sent flag and the username that ties the record to a user. Every field is boxed, so each one can
 * carry a NULL column value through EHUserPositionDao unchanged. The DAO fills the record through
 * the full constructor or the setters and reads it back through the getters, and setEHUser sets
 * the user link from an EHUser object.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHUSER_POSITION".
 */
public class EHUserPosition {

    /**
     * Null until the record is inserted. EHUserPositionDao then writes the new rowid back through
     * setId.
     */
    private Long id;
    private Long modified;
    private Long updated;
    private String huntRole;
    private Long created;
    private Double latitude;
    private Double longitude;
    private Double bearing;
    private Double accuracy;
    /**
     * Stored as 0 or 1 in an INTEGER column. A null value stays NULL in the table.
     */
    private Boolean sent;
    /**
     * This is the column that _queryEHUser_Positions filters on to find a user's positions.
     */
    private String username;

    public EHUserPosition() {
    }

    public EHUserPosition(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order that EHUserPositionDao.readEntity passes in, so
     * the two must change together.
     */
    public EHUserPosition(Long id, Long modified, Long updated, String huntRole, Long created, Double latitude, Double longitude, Double bearing, Double accuracy, Boolean sent, String username) {
        this.id = id;
        this.modified = modified;
        this.updated = updated;
        this.huntRole = huntRole;
        this.created = created;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.sent = sent;
        this.username = username;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getModified() {
        return modified;
    }

    public void setModified(Long modified) {
        this.modified = modified;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public String getHuntRole() {
        return huntRole;
    }

    public void setHuntRole(String huntRole) {
        this.huntRole = huntRole;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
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

    public Double getBearing() {
        return bearing;
    }

    public void setBearing(Double bearing) {
        this.bearing = bearing;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // KEEP METHODS - put your custom methods here

    /**
     * Links the position to the user through the username.
     */
    public void setEHUser(EHUser user) {
        // A null user clears the link. Only the username string is copied, so a later change to
        // the user's username does not reach this record. The change also stays in memory until
        // the record is saved through the DAO.
        this.username = user == null ? null : user.getUsername();
    }
    // KEEP METHODS END

}
