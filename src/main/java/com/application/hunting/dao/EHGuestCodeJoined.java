/*
 * Holds one row of EHGUEST_CODE_JOINED, a full name and, in guestCodeId, the id of the EHGuestCode
 * it belongs to, which is the value EHGuestCode.getJoined selects on.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHGUEST_CODE_JOINED".
 */
public class EHGuestCodeJoined {

    private Long id;
    private String fullName;
    /**
     * Set this to the owning EHGuestCode's id; getJoined selects rows whose GUEST_CODE_ID equals
     * that id.
     */
    private Long guestCodeId;

    public EHGuestCodeJoined() {
    }

    public EHGuestCodeJoined(Long id) {
        this.id = id;
    }

    public EHGuestCodeJoined(Long id, String fullName, Long guestCodeId) {
        this.id = id;
        this.fullName = fullName;
        this.guestCodeId = guestCodeId;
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

    public Long getGuestCodeId() {
        return guestCodeId;
    }

    public void setGuestCodeId(Long guestCodeId) {
        this.guestCodeId = guestCodeId;
    }

}
