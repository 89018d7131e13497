/*
 * Holds one row of EHHUNTING_REPORT_MEMBER: a key, two name strings and a report key, with no
 * session or relationship logic; EHHuntingReportMemberDao reads and writes it field by field.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHHUNTING_REPORT_MEMBER".
 */
public class EHHuntingReportMember {

    private Long id;
    private String name;
    private String fullName;
    /**
     * Key of the owning report; a report's hunters are looked up by this value, so a member with
     * null here appears in no such lookup.
     */
    private Long reportId;

    public EHHuntingReportMember() {
    }

    /**
     * Sets only the key and leaves the other fields null.
     */
    public EHHuntingReportMember(Long id) {
        this.id = id;
    }

    public EHHuntingReportMember(Long id, String name, String fullName, Long reportId) {
        this.id = id;
        this.name = name;
        this.fullName = fullName;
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

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

}
