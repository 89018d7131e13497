/*
 * Maps four Nordic countries to their two-letter ISO codes and back, matching codes regardless of
 * letter case.
 */
package com.application.hunting.map.enums;

public enum Country {
    SWEDEN("SE"),
    NORWAY("NO"),
    FINLAND("FI"),
    DENMARK("DK");

    private String isoCode;

    Country(String isoCode) {
        this.isoCode = isoCode;
    }

    /**
     * Scans values() in order: "se" and "SE" both give SWEDEN, while null or an unlisted code such
     * as "GB" gives null, so callers must handle a null result.
     */
    public static Country fromIsoCode(String iso) {
        if (iso != null) {
            for (Country country : Country.values()) {
                if (country.isoCode.equalsIgnoreCase(iso)) {
                    return country;
                }
            }
        }
        return null;
    }

    public String getIsoCode() {
        return isoCode;
    }

}
