/*
 * Lists the base maps the map screen can show, each with a numeric id, a title and icon resource,
 * and the GoogleMap rendering type it is drawn on. Availability depends on the current country,
 * taken from the current team or else from the logged-in user, and for OWN on premium status and
 * stored map layers. getAppropriateMapType picks a default for the country and falls back to
 * SATELLITE when that choice is not available.
 */
package com.application.hunting.map;

import app.model.UserProfile;

import android.text.TextUtils;

import com.application.hunting.R;
import com.application.hunting.map.enums.Country;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.google.android.gms.maps.GoogleMap;

import app.hunting.query.HuntingQueries;

import app.helpers.TeamUtils;

import app.prefs.Prefs;

import resources.ResourceProvider;

/**
 * Map type used for Maps SDK.
 */
public enum MapType {

    /**
     * The id is not the ordinal: EMAP_NORRLAND is declared second but has id 5, so a stored id
     * must be turned back into a constant with getMapTypeById, not values()[id].
     */
    EMAP(0, R.string.map_type_emap, R.drawable.map_type_emap, GoogleMap.MAP_TYPE_TERRAIN),
    EMAP_NORRLAND(5, R.string.text_emap_norrland, R.drawable.map_type_emap_norrland, GoogleMap.MAP_TYPE_TERRAIN),
    TERRAIN(1, R.string.map_type_terrain, R.drawable.map_type_terrain, GoogleMap.MAP_TYPE_TERRAIN),
    SATELLITE(2, R.string.map_type_satellite, R.drawable.map_type_satellite, GoogleMap.MAP_TYPE_SATELLITE),
    ROAD(3, R.string.map_type_road, R.drawable.map_type_road, GoogleMap.MAP_TYPE_NORMAL),
    OWN(4, R.string.map_type_own, R.drawable.map_type_own, GoogleMap.MAP_TYPE_SATELLITE),
    ;

    private int id;
    private int titleResourceId;
    private int iconResourceId;
    private int googleMapType;

    MapType(int id,
            int titleResourceId,
            int iconResourceId,
            int googleMapType) {
        this.id = id;
        this.titleResourceId = titleResourceId;
        this.iconResourceId = iconResourceId;
        this.googleMapType = googleMapType;
    }


    /**
     * The team's ISO code wins; the user profile is read only when there is no team or its code is
     * null or empty, and the result can still be null when neither source has a code.
     */
    public static String getCurrentCountryIsoCode() {
        String countryIsoCode = null;
        UsernameAndPasswordLogin.Response.Team currentTeam = TeamUtils.getCurrentTeam();
        if (currentTeam != null) {
            countryIsoCode = currentTeam.getCountryIsoCode();
        }
        if (TextUtils.isEmpty(countryIsoCode)) {
            UserProfile userProfile = Prefs.getLoggedUser();
            if (userProfile != null) {
                countryIsoCode = userProfile.getCountryIsoCode();
            }
        }
        return countryIsoCode;
    }

    /**
     * Get appropriate map type based on country
     */
    public static MapType getAppropriateMapType() {
        // For example, a Finnish code gives TERRAIN, which isAvailable accepts for the same code;
        // a code with no listed country, or a null country, gives SATELLITE.
        String isoCode = getCurrentCountryIsoCode();
        Country country = Country.fromIsoCode(isoCode);
        MapType mapType;
        if (country != null) {
            switch (country) {
                case SWEDEN:
                case DENMARK:
                    mapType = MapType.EMAP;
                    break;
                case NORWAY:
                case FINLAND:
                    mapType = MapType.TERRAIN;
                    break;
                default:
                    mapType = MapType.SATELLITE;
                    break;
            }
        } else {
            mapType = MapType.SATELLITE;
        }
        if (isAvailable(mapType)) {
            return mapType;
        } else if (isAvailable(MapType.SATELLITE)) {
            return MapType.SATELLITE;
        }
        throw new RuntimeException("There is no available map type");
    }

    /**
     * Get MapType by id
     */
    public static MapType getMapTypeById(int id) {
        // Linear scan over all constants; an id with no match, such as 9, gives SATELLITE rather
        // than null.
        for (MapType mapType : MapType.values()) {
            if (mapType.getId() == id)
                return mapType;
        }
        return MapType.SATELLITE;
    }

    /**
     * Check if MapType is available to use for current country
     */
    public static boolean isAvailable(MapType mapType) {
        return mapType != null && mapType.isAvailable();
    }

    public boolean isAvailable() {
        // The country code is read again on every call, so the answer follows changes to the
        // current team or logged-in user.
        String currentCountryIsoCode = getCurrentCountryIsoCode();
        switch (this) {
            case EMAP:
                return Country.SWEDEN.getIsoCode().equals(currentCountryIsoCode)
                        || Country.DENMARK.getIsoCode().equals(currentCountryIsoCode);
            case EMAP_NORRLAND:
                return Country.SWEDEN.getIsoCode().equals(currentCountryIsoCode);
            case TERRAIN:
                return Country.NORWAY.getIsoCode().equals(currentCountryIsoCode)
                        || Country.FINLAND.getIsoCode().equals(currentCountryIsoCode);
            case OWN:
                // own maps need premium and at least one stored map layer
                return Prefs.isUserPremium()
                        && HuntingQueries.openSession().getEHMapLayerDao().queryBuilder().count() > 0L;
            case ROAD:
            case SATELLITE:
                return true;
        }
        // Needed because Java does not treat a switch over an enum as exhaustive; each current
        // constant returns earlier.
        return false;
    }

    public int getGoogleMapType() {
        return googleMapType;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public int getId() {
        return id;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public String getTranslatedTitle() {
        // The title is resolved through ResourceProvider on each call instead of being stored as
        // text when the enum loads.
        return ResourceProvider.getInstance().getString(titleResourceId);
    }
}
