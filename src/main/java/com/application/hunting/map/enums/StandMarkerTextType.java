/*
 * Turns a stored name into a stand marker text style, falling back to NUM_WITH_BACKGROUND when the
 * name does not match.
 */
package com.application.hunting.map.enums;

public enum StandMarkerTextType {
    NUM_WITH_BACKGROUND,
    NUM_WITHOUT_BACKGROUND,
    NAME_WITHOUT_BACKGROUND;

    /**
     * Comparison is case-sensitive on the constant name, so "num_with_background", null or unknown
     * text all return the default, never null.
     */
    public static StandMarkerTextType fromString(String studyMarkerType) {
        for (StandMarkerTextType type : StandMarkerTextType.values()) {
            if (type.toString().equals(studyMarkerType)) {
                return type;
            }
        }
        //defaults to default marker type
        return NUM_WITH_BACKGROUND;
    }
}
