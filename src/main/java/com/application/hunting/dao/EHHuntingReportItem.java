/*
 * Holds one row of the EHHUNTING_REPORT_ITEM table: a single entry of a hunting report, with its
 * type, animal code, counts, position, people, dog, stand, comment, image and the report it
 * belongs to. Most members are plain accessors; the methods at the end derive display data from
 * two of the fields. The type string is sorted into one of three item kinds, and that kind decides
 * both the label taken from HuntingReportHelper and the drawable shown for it. The image name is
 * turned into a full URL.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;
import com.application.hunting.R;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;

/**
 * Entity mapped to table "EHHUNTING_REPORT_ITEM".
 */
public class EHHuntingReportItem {

    private Long id;
    private Long creatingId;
    private String type;
    private String animalCode;
    private Long num;
    private Long numTines;
    /**
     * Weight, time, lat and lon are kept as text exactly as given; this class never parses them or
     * checks their range.
     */
    private String weight;
    private String time;
    private String lat;
    private String lon;
    private String direction;
    private String person;
    private String dog;
    private String stand;
    private String comment;
    /**
     * image is the name that getImageURL passes to ImageUrlUtils.buildImageUrl, whereas
     * imageUriString is only stored and returned.
     */
    private String image;
    private String imageUriString;
    private Long guestCodeId;
    private Long reportId;

    public EHHuntingReportItem() {
    }

    public EHHuntingReportItem(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order; most neighbours share the type String or Long, so swapping
     * two of them still compiles, and callers must match the order exactly.
     */
    public EHHuntingReportItem(Long id, Long creatingId, String type, String animalCode, Long num, Long numTines, String weight, String time, String lat, String lon, String direction, String person, String dog, String stand, String comment, String image, String imageUriString, Long guestCodeId, Long reportId) {
        this.id = id;
        this.creatingId = creatingId;
        this.type = type;
        this.animalCode = animalCode;
        this.num = num;
        this.numTines = numTines;
        this.weight = weight;
        this.time = time;
        this.lat = lat;
        this.lon = lon;
        this.direction = direction;
        this.person = person;
        this.dog = dog;
        this.stand = stand;
        this.comment = comment;
        this.image = image;
        this.imageUriString = imageUriString;
        this.guestCodeId = guestCodeId;
        this.reportId = reportId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreatingId() {
        return creatingId;
    }

    public void setCreatingId(Long creatingId) {
        this.creatingId = creatingId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnimalCode() {
        return animalCode;
    }

    public void setAnimalCode(String animalCode) {
        this.animalCode = animalCode;
    }

    public Long getNum() {
        return num;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public Long getNumTines() {
        return numTines;
    }

    public void setNumTines(Long numTines) {
        this.numTines = numTines;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDog() {
        return dog;
    }

    public void setDog(String dog) {
        this.dog = dog;
    }

    public String getStand() {
        return stand;
    }

    public void setStand(String stand) {
        this.stand = stand;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUriString() {
        return imageUriString;
    }

    public void setImageUriString(String imageUriString) {
        this.imageUriString = imageUriString;
    }

    public Long getGuestCodeId() {
        return guestCodeId;
    }

    public void setGuestCodeId(Long guestCodeId) {
        this.guestCodeId = guestCodeId;
    }

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    // KEEP METHODS - put your custom methods here

    /**
     * OBSERVATION is an observed item, NOTFOUND_GAME game that was not found, anything else a shot.
     */
    public HuntingReportHelper.ReportItemType getItemType() {
        // Matching is exact and case-sensitive, and calling equals on the constant means a null
        // type does not throw.
        if ("OBSERVATION".equals(type)) {
            return HuntingReportHelper.ReportItemType.HUNT_ITEM_OBSERVED;
        } else if ("NOTFOUND_GAME".equals(type)) {
            return HuntingReportHelper.ReportItemType.HUNT_ITEM_NOT_FOUND_GAME;
        }
        // Every other value, including null, an empty string or a lowercase "observation", counts
        // as a shot; e.g. a type of "SHOT" and a type of "XYZ" both end here.
        return HuntingReportHelper.ReportItemType.HUNT_ITEM_SHOT;
    }

    public String getTypeString() {
        // The label comes from the derived kind, not from the raw type, so every unrecognised type
        // gets the shot label; the helper is reached through its shared instance.
        return HuntingReportHelper.getInstance().getItemTypeLabel(getItemType());
    }

    /**
     * The icon of the item type: crosshairs for shots and game not found, an eye for observations.
     */
    public int getImageIdentifier() {
        // getItemType never returns null, so this switch cannot fail on a null value, and the
        // default branch is the one that handles shots.
        switch (getItemType()) {
            case HUNT_ITEM_OBSERVED:
                return R.drawable.eye_orange;
            case HUNT_ITEM_NOT_FOUND_GAME:
                return R.drawable.crosshair_red;
            default:
                return R.drawable.crosshair_orange;
        }
    }

    public String getImageURL() {
        // Both null and "" give a null URL, so callers have to handle null rather than receive a
        // URL built from an empty name.
        return TextUtils.isEmpty(image) ? null : ImageUrlUtils.buildImageUrl(image);
    }
    // KEEP METHODS END

}
