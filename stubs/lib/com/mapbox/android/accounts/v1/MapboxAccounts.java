package com.mapbox.android.accounts.v1;

import java.util.UUID;

/**
 * STAND-IN for Mapbox's accounts library (com.mapbox.mapboxsdk:mapbox-android-accounts), which is
 * not served and can't be had here. The maps SDK calls only these members (its AccountsManager, for
 * the end user id and the maps SKU token it sends with tile requests).
 */
public class MapboxAccounts {

    /** The SKU of maps billed per monthly active user. */
    public static final String SKU_ID_MAPS_MAUS = "00";

    private static final String TOKEN_VERSION = "1";

    private MapboxAccounts() {
    }

    /** A new random id for the user of this installation; the SDK keeps it in its preferences. */
    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    /** The maps SKU token for this user: version, SKU, the time it was made (base 36) and the user id. */
    public static String obtainMapsSkuUserToken(String userId) {
        return TOKEN_VERSION + SKU_ID_MAPS_MAUS + Long.toString(System.currentTimeMillis(), 36) + userId;
    }
}
