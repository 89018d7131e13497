/*
 * Holds one reader record as four nullable values: id, userId, fullName and
 * syledorConversationItemId. It has no-argument, id-only and full constructors, and a getter and
 * setter for each field. The fields are never validated, so any of them can be null.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHEASYTALK_CONVERSATION_ITEM_READER".
 */
public class EHSyledorConversationItemReader {

    private Long id;
    private Long userId;
    private String fullName;
    /**
     * Holds the id of an item, stored as a plain Long; nothing in this class checks that the item
     * exists.
     */
    private Long syledorConversationItemId;

    public EHSyledorConversationItemReader() {
    }

    public EHSyledorConversationItemReader(Long id) {
        this.id = id;
    }

    public EHSyledorConversationItemReader(Long id, Long userId, String fullName, Long syledorConversationItemId) {
        this.id = id;
        this.userId = userId;
        this.fullName = fullName;
        this.syledorConversationItemId = syledorConversationItemId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Long getSyledorConversationItemId() {
        return syledorConversationItemId;
    }

    public void setSyledorConversationItemId(Long syledorConversationItemId) {
        this.syledorConversationItemId = syledorConversationItemId;
    }

}
