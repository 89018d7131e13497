/*
 * Holds one entry of a hunt report: its kind, the animal, direction, coordinates, person, image
 * and update time, plus the reportId that links it to its report. The kept methods add behaviour
 * derived from these fields. getItemType turns the raw type string into a
 * HuntingReportHelper.ReportItemType, and getThumbnailUrl gives a thumbnail address only when an
 * image value exists.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;

/**
 * Entity mapped to table "EHMAP_HUNT_REPORT_ITEM".
 */
public class EHMapHuntReportItem {

    private Long id;
    private String type;
    private String animalName;
    private String direction;
    /**
     * The coordinates are kept as text, exactly as stored in the LAT and LON TEXT columns; nothing
     * in this class parses them.
     */
    private String lat;
    private String lon;
    private String person;
    private String image;
    /**
     * The value is kept as a nullable Long in an INTEGER column; this class applies no unit or
     * conversion to it.
     */
    private Long updated;
    /**
     * The value is matched against REPORT_ID by
     * EHMapHuntReportItemDao._queryEHMapHuntReport_Items, and that is how a report's getItems
     * finds this item.
     */
    private Long reportId;

    public EHMapHuntReportItem() {
    }

    public EHMapHuntReportItem(Long id) {
        this.id = id;
    }

    public EHMapHuntReportItem(Long id, String type, String animalName, String direction, String lat, String lon, String person, String image, Long updated, Long reportId) {
        this.id = id;
        this.type = type;
        this.animalName = animalName;
        this.direction = direction;
        this.lat = lat;
        this.lon = lon;
        this.person = person;
        this.image = image;
        this.updated = updated;
        this.reportId = reportId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnimalName() {
        return animalName;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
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

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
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
        // Comparing with the literal first avoids a NullPointerException, so a null type simply
        // falls through to HUNT_ITEM_SHOT. The match is exact and case-sensitive, so "observation"
        // in lower case also gives HUNT_ITEM_SHOT.
        if ("OBSERVATION".equals(type)) {
            return HuntingReportHelper.ReportItemType.HUNT_ITEM_OBSERVED;
        } else if ("NOTFOUND_GAME".equals(type)) {
            return HuntingReportHelper.ReportItemType.HUNT_ITEM_NOT_FOUND_GAME;
        }
        return HuntingReportHelper.ReportItemType.HUNT_ITEM_SHOT;
    }

    public String getThumbnailUrl() {
        // A null image and an empty image both give null, so buildThumbnailUrl is only called with
        // a non-empty value.
        return TextUtils.isEmpty(image) ? null : ImageUrlUtils.buildThumbnailUrl(image);
    }
    // KEEP METHODS END

}
