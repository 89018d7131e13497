/*
 * Plain holder for one row of the EHHUNT_TYPE table, a text id and a name; EHHuntTypeDao fills it
 * from cursor rows and binds its two fields into insert and update statements.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHHUNT_TYPE".
 */
public class EHHuntType {

    private String id;
    private String name;

    public EHHuntType() {
    }

    public EHHuntType(String id) {
        this.id = id;
    }

    public EHHuntType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
