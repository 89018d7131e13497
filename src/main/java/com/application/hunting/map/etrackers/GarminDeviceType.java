/*
 * Lists the Garmin device kinds and decides which are offered, based on a code-to-label map
 * received from the server. The static map is shared process-wide: set or cleared through
 * setAvailableTypesFromServer and resetAvailableTypesFromServer, and read by availability checks
 * and labels. A type counts as available only when its constant name appears as a server code.
 */
package com.application.hunting.map.etrackers;

import com.application.hunting.R;

import app.devices.support.CodeLabel;

import utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.BaseFeatureLayer;

import resources.ResourceProvider;

public enum GarminDeviceType {
    GARMIN_HANDHELD(R.string.text_garmin_handheld),
    GARMIN_LTE_TRACKER(R.string.text_garmin_lte_tracker);

    private final int translationResId;
    /**
     * Null means no server list has been received yet; otherwise it maps constant names to server
     * labels.
     */
    public static volatile HashMap serverTranslations = null;

    GarminDeviceType(int translationResId) {
        this.translationResId = translationResId;
    }

    public static GarminDeviceType fromString(String type) {
        return BaseFeatureLayer.fromName(GarminDeviceType.class, type, null);
    }

    /**
     * Keeps declaration order; with server codes {GARMIN_HANDHELD} the result is
     * [GARMIN_HANDHELD].
     */
    public static List<GarminDeviceType> getAvailableTypes() {
        ArrayList available = new ArrayList();
        if (GarminDeviceType.class.getEnumConstants() != null) {
            for (GarminDeviceType garminDeviceType : GarminDeviceType.class.getEnumConstants()) {
                // check if type available
                if (garminDeviceType.isAvailable()) {
                    available.add(garminDeviceType);
                }
            }
        }
        return available;
    }

    /**
     * A duplicate code keeps its last label; an empty list still leaves a non-null map, so types
     * count as received while none are available.
     */
    public static void setAvailableTypesFromServer(List<CodeLabel> list) {
        if (list != null) {
            HashMap translations = new HashMap();
            for (CodeLabel codeLabel : list) {
                translations.put(codeLabel.getCode(), codeLabel.getLabel());
            }
            // The new map is built fully before it is published to the volatile field, so readers
            // never see a half-filled map.
            serverTranslations = translations;
            return;
        }
        serverTranslations = null;
    }

    /**
     * Tries the server label first, then the string resource, then the constant name.
     */
    public String getTranslation() {
        String desc = (String) serverTranslations.get(name());
        if (StringUtils.isEmpty(desc)) {
            desc = ResourceProvider.getInstance().getString(translationResId);
        }
        if (StringUtils.isNotEmpty(desc)) {
            return desc;
        }
        return name();
    }

    public static boolean hasAvailableTypesFromServer() {
        return serverTranslations != null;
    }

    public static void resetAvailableTypesFromServer() {
        serverTranslations = null;
    }

    /**
     * Only the handheld model holds several trackers.
     */
    public boolean hasMultipleTrackers() {
        return equals(GARMIN_HANDHELD);
    }

    public boolean isAvailable() {
        return serverTranslations != null && serverTranslations.containsKey(name());
    }
}
