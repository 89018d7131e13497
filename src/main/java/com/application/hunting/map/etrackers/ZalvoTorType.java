/*
 * Tracker models, each holding the text that fromString matches and toString returns.
 */
package com.application.hunting.map.etrackers;

public enum ZalvoTorType {
    MINI("MINI"),
    PRO("PRO"),
    GARMIN("GARMIN"),
    UNKNOWN("UNKNOWN");

    private final String typeString;

    ZalvoTorType(String typeString) {
        this.typeString = typeString;
    }

    /**
     * Case-insensitive: "pro" gives PRO, but null or unmatched text returns null, not UNKNOWN.
     */
    public static ZalvoTorType fromString(String text) {
        for (ZalvoTorType type : ZalvoTorType.values()) {
            if (type.typeString.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return typeString;
    }
}
