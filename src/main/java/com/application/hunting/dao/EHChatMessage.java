/*
 * Holds one chat message row: team, sender username and names, text, an update value, an optional
 * position, a notification flag and a shootObservedId. It only stores values through its
 * constructors, getters and setters; EHChatMessageDao converts it to and from the database.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHCHAT_MESSAGE".
 */
public class EHChatMessage {

    /**
     * Every field is a boxed type or a String, so a NULL column is kept as null. This means
     * isNotification can be true, false or null.
     */
    private Long id;
    private Long teamId;
    private String username;
    private String firstName;
    private String lastName;
    private String message;
    private Long updated;
    /**
     * Latitude and longitude are separate nullable values; nothing here requires both to be set
     * together.
     */
    private Double latitude;
    private Double longitude;
    private Boolean isNotification;
    private Long shootObservedId;

    public EHChatMessage() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public EHChatMessage(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order that EHChatMessageDao.readEntity relies on, so any
     * reordering must be mirrored there.
     */
    public EHChatMessage(Long id, Long teamId, String username, String firstName, String lastName, String message, Long updated, Double latitude, Double longitude, Boolean isNotification, Long shootObservedId) {
        this.id = id;
        this.teamId = teamId;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.message = message;
        this.updated = updated;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isNotification = isNotification;
        this.shootObservedId = shootObservedId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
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

    /**
     * Returns the Boolean object itself, which may be null, so unboxing it directly can throw.
     */
    public Boolean getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(Boolean isNotification) {
        this.isNotification = isNotification;
    }

    public Long getShootObservedId() {
        return shootObservedId;
    }

    public void setShootObservedId(Long shootObservedId) {
        this.shootObservedId = shootObservedId;
    }

}
