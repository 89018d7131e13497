/*
 * Holds one conversation participant: id, display name, image filename and the id of the
 * conversation it belongs to, filled by EHSyledorConversationParticipantDao through the
 * four-argument constructor or the setters. The two extra methods derive profile image information
 * from imageFilename and, for the URL, from id as well.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;

/**
 * Entity mapped to table "EHEASYTALK_CONVERSATION_PARTICIPANT".
 */
public class EHSyledorConversationParticipant {

    private Long id;
    private String fullName;
    private String imageFilename;
    private Long syledorConversationId;

    public EHSyledorConversationParticipant() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public EHSyledorConversationParticipant(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column ordinals used by the DAO's readEntity.
     */
    public EHSyledorConversationParticipant(Long id, String fullName, String imageFilename, Long syledorConversationId) {
        this.id = id;
        this.fullName = fullName;
        this.imageFilename = imageFilename;
        this.syledorConversationId = syledorConversationId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getSyledorConversationId() {
        return syledorConversationId;
    }

    public void setSyledorConversationId(Long syledorConversationId) {
        this.syledorConversationId = syledorConversationId;
    }

    // KEEP METHODS - put your custom methods here

    public boolean hasProfileImage() {
        // A null and an empty filename both count as having no image.
        return !TextUtils.isEmpty(imageFilename);
    }

    public String getProfileImageUrl() {
        // Unlike hasProfileImage, no emptiness check is made here: id and imageFilename go to
        // ImageUrlUtils as they are.
        return ImageUrlUtils.buildUserThumbnailUrl(id, imageFilename);
    }
    // KEEP METHODS END

}
