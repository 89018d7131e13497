/*
 * Holds one row of the EHHUNTING_REPORT_DOG table: a dog with a short and a full name, an optional
 * image file name and the id of the report it belongs to, which EHHuntingReportDogDao uses to find
 * a report's dogs. Apart from plain accessors, it turns the image file name into a thumbnail URL.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;

/**
 * Entity mapped to table "EHHUNTING_REPORT_DOG".
 */
public class EHHuntingReportDog {

    private Long id;
    private String name;
    private String fullName;
    private String imageFilename;
    private Long reportId;

    public EHHuntingReportDog() {
    }

    public EHHuntingReportDog(Long id) {
        this.id = id;
    }

    public EHHuntingReportDog(Long id, String name, String fullName, String imageFilename, Long reportId) {
        this.id = id;
        this.name = name;
        this.fullName = fullName;
        this.imageFilename = imageFilename;
        this.reportId = reportId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    // KEEP METHODS - put your custom methods here

    public String getThumbnailUrl() {
        // TextUtils.isEmpty treats null and "" alike, so a dog with no image gets a null URL
        // instead of one built from an empty name.
        return TextUtils.isEmpty(imageFilename) ? null : ImageUrlUtils.buildThumbnailUrl(imageFilename);
    }
    // KEEP METHODS END

}
