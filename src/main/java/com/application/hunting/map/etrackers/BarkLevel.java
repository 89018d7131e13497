/*
 * Bark intensity levels, parsed by name through BaseFeatureLayer.fromName with null passed as the
 * fallback.
 */
package com.application.hunting.map.etrackers;

import util.BaseFeatureLayer;

public enum BarkLevel {
    DOES_NOT_BARK,
    BARKS_OCCASIONALLY,
    BARKS_INTENSE;

    public static BarkLevel fromString(String level) {
        return BaseFeatureLayer.fromName(BarkLevel.class, level, null);
    }
}
