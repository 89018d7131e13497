/*
 * Holds a row of EHCOUNTRY as an id and a name, with no session or relation logic; EHCountryDao
 * reads and writes both fields.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHCOUNTRY".
 */
public class EHCountry {

    private Long id;
    private String name;

    public EHCountry() {
    }

    public EHCountry(Long id) {
        this.id = id;
    }

    public EHCountry(Long id, String name) {
        this.id = id;
        this.name = name;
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

}
