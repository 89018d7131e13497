/*
 * Bark visibility choices, parsed by name through BaseFeatureLayer.fromName with null passed as
 * the fallback.
 */
package com.application.hunting.map.etrackers;

import util.BaseFeatureLayer;

public enum BarksVisibility {
    ALL,
    ONLY_ME,
    HIDE;

    public static BarksVisibility fromString(String visibility) {
        return BaseFeatureLayer.fromName(BarksVisibility.class, visibility, null);
    }
}
