/*
 * Holds a map symbol stored in the EHSYMBOL table: its team, type, name, description, image
 * filename and coordinates, filled by EHSymbolDao. verify checks the one field a saved symbol
 * needs, the image helpers turn the filename into URLs or null, and the nested Request copies the
 * editable fields into a request body.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;

/**
 * Entity mapped to table "EHSYMBOL".
 */
public class EHSymbol {

    private Long id;
    private Long teamId;
    private String type;
    private String name;
    private String description;
    private String imageFilename;
    private Double latitude;
    private Double longitude;

    public EHSymbol() {
    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public EHSymbol(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column ordinals in EHSymbolDao.Properties, which readEntity
     * relies on.
     */
    public EHSymbol(Long id, Long teamId, String type, String name, String description, String imageFilename, Double latitude, Double longitude) {
        this.id = id;
        this.teamId = teamId;
        this.type = type;
        this.name = name;
        this.description = description;
        this.imageFilename = imageFilename;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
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

    // KEEP METHODS - put your custom methods here

    /**
     * Checks the fields a saved EHSymbol needs: it is stored per team, so teamId must be set.
     */
    public void verify() {
        // Only teamId is checked; every other field may be null.
        if (teamId == null)
            throw new IllegalArgumentException("The 'teamId' field for the EHSymbol cannot be null.");
    }

    public String getImageUrl() {
        // Null or empty filename gives null rather than a URL, so callers can test the result for
        // null.
        return TextUtils.isEmpty(imageFilename) ? null : ImageUrlUtils.buildImageUrl(imageFilename);
    }

    public String getThumbnailUrl() {
        // Same rule as getImageUrl, but builds the thumbnail address.
        return TextUtils.isEmpty(imageFilename) ? null : ImageUrlUtils.buildThumbnailUrl(imageFilename);
    }

    /**
     * Body of a create or update request for a symbol.
     */
    public static class Request {
        /**
         * teamId and imageFilename are not copied into the request; photoChanged carries whether
         * the image was changed instead.
         */
        public Long id;
        public String type;
        public String name;
        public String description;
        public Double latitude;
        public Double longitude;
        public Boolean photoChanged;

        /**
         * Values are copied once here, so later changes to the symbol do not reach an existing
         * Request; photoChanged is boxed from a primitive and is never null.
         */
        public Request(EHSymbol symbol, boolean photoChanged) {
            this.id = symbol.getId();
            this.type = symbol.getType();
            this.name = symbol.getName();
            this.description = symbol.getDescription();
            this.latitude = symbol.getLatitude();
            this.longitude = symbol.getLongitude();
            this.photoChanged = photoChanged;
        }
    }
    // KEEP METHODS END

}
