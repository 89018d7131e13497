/*
 * Holds one translation as plain fields: the empty constructor with setters fills it field by
 * field, and the three-argument constructor fills it at once.
 */
package com.application.hunting.dao.translation;

/**
 * Entity mapped to table "EHTRANSLATION": one translated text (value) of a code in a language.
 */
public class EHTranslation {

    private String language;
    private String code;
    private String value;

    public EHTranslation() {
    }

    /**
     * Arguments are stored as given, with no checks, so a null language, code or value is kept as
     * null.
     */
    public EHTranslation(String language, String code, String value) {
        this.language = language;
        this.code = code;
        this.value = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
