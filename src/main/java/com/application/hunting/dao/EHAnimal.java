/*
 * Holds one animal record as a text code and an optional name; EHAnimalDao binds and reads these
 * two fields and uses code as the table's primary key.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHANIMAL".
 */
public class EHAnimal {

    private String code;
    private String name;

    public EHAnimal() {
    }

    public EHAnimal(String code) {
        this.code = code;
    }

    public EHAnimal(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
