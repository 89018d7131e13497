/*
 * Pairs a URL, which is the table key, with a last-modified value kept as text;
 * EHLastModifiedForUrlDao stores one row per URL.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHLAST_MODIFIED_FOR_URL".
 */
public class EHLastModifiedForUrl {

    /**
     * Primary key column; it must be non-null before insert.
     */
    private String url;
    private String lastModified;

    public EHLastModifiedForUrl() {
    }

    public EHLastModifiedForUrl(String url) {
        this.url = url;
    }

    public EHLastModifiedForUrl(String url, String lastModified) {
        this.url = url;
        this.lastModified = lastModified;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

}
