/*
 * Stores app settings and session state as key/value entries in one private SharedPreferences file
 * held in the static preferences field, with whole objects saved as Gson JSON strings. getPrefs
 * opens the file lazily through initPreferences, but many getters read the field directly, so
 * getPrefs or initPreferences must have run before them. Secrets such as the auth token, username
 * and password are read from SecureTokenStore, while their expiry times are kept in this file. The
 * JSON getters catch parse errors and return null or a new empty collection instead.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.helpers.BatteryUptimeTracker;
import app.model.UserProfile;
import app.feed.search.SearchCriteria;
import app.offline.download.DownloadStatusHolder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.events.login.LoginWithGuestCodeEvent;
import com.application.hunting.feed.search.enums.SearchFields;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.map.MapType;
import com.application.hunting.network.model.UserPosition;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Prefs {

    /**
     * Shared by every method here; it stays null until initPreferences assigns it.
     */
    public static SharedPreferences preferences;


    public static void saveTeams(ArrayList<UsernameAndPasswordLogin.Response.Team> teams) {
        // A null list is stored as an empty string rather than as JSON.
        String json = teams != null ? new com.google.gson.Gson().toJson(teams) : "";

        preferences.edit().putString("teamsPref", json).apply();
    }


    public static boolean isUserPremium() {
        return preferences.getBoolean("userIsPremiumPref", false);
    }

    public static void clearFirstBgLocationPermRequest() {
        // Clearing stores false instead of removing the key, so later reads see false whatever
        // default they pass.
        putBoolean3("firstBgLocationPermRequestPref", false);
    }

    public static void putBoolean3(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Opens the file only on the first call; later calls return the cached instance.
     */
    public static SharedPreferences getPrefs() {
        if (preferences == null) {
            initPreferences();
        }
        return preferences;
    }

    public static void initPreferences() {
        // Throws when the application context has not been set yet, so this may be called only
        // after that context exists.
        Context context = EasyhuntApp.appContext;
        if (context != null) {
            preferences = context.getSharedPreferences("EasyhuntPreferences", Context.MODE_PRIVATE);
            if (preferences == null) {
                throw new RuntimeException("SharedPreferences can't be initialized");
            }
        } else {
            throw new RuntimeException("App context is null");
        }
    }

    public static boolean isAccuracyCirclesTracking() {
        return preferences.getBoolean("accuracyCirclesTrackingPref", false);

    }

    public static boolean isShootersTracking() {
        return preferences.getBoolean("shootersTrackingPref", false);
    }

    public static int getShootersTrackLength() {
        return preferences.getInt("shootersTrackLengthPref", 120);
    }

    public static float getMarkersScale() {
        return preferences.getFloat("markersScalePref", 1.0f);
    }

    public static int getMyselfTrackLength() {
        return preferences.getInt("myselfTrackLengthPref", 120);
    }

    public static boolean isBeatersTracking() {
        return preferences.getBoolean("beatersTrackingPref", false);
    }

    public static int getBeatersTrackLength() {
        return preferences.getInt("beatersTrackLengthPref", 120);
    }

    public static float getMapTextScale() {
        return preferences.getFloat("mapTextScalePref", 1f);
    }

    public static boolean isDogHandlersTracking() {
        return preferences.getBoolean("dogHandlersTrackingPref", false);
    }

    public static int getDogHandlersTrackLength() {
        return preferences.getInt("dogHandlersTrackLengthPref", 120);
    }

    public static boolean isDogsTracking() {
        // Unlike the other role toggles, dogs tracking defaults to on when the key is missing.
        return preferences.getBoolean("dogsTrackingPref", true);
    }

    public static int getDogsTrackLength() {
        return preferences.getInt("dogsTrackLengthPref", 600);
    }

    public static void removePref(String key) {
        getPrefs().edit().remove(key).apply();
    }

    public static String getAppLanguage() {
        return preferences.getString("appLanguagePref", null);
    }

    public static long getFeedProfileId() {
        return preferences.getLong("feedProfileIdPref", -2);
    }

    public static SearchCriteria getSearchRequest() {

        SearchCriteria searchRequest = null;
        // A missing key gives a null string, and Gson returns null for null input, so this path
        // and any parse exception both reach the fallback below.
        String string = preferences.getString("searchRequestPref", null);
        try {
            searchRequest = new com.google.gson.Gson().fromJson(string, SearchCriteria.class);
        } catch (Exception e) {
        }

        if (searchRequest == null) {
            // Fallback criteria: an empty search text on the name field, so callers never receive
            // null.
            searchRequest = new SearchCriteria("", SearchFields.NAME);
        }

        return searchRequest;
    }

    public static boolean getBoolean2(String prefName, boolean defValue) {
        return getPrefs().getBoolean(prefName, defValue);
    }

    public static UserPosition.HunterRole getHunterRole() {
        // With no stored role, the string form of BEATER is passed to toHunterRole.
        return UserPosition.HunterRole.toHunterRole(preferences.getString("hunterRolePref", UserPosition.HunterRole.BEATER.toString()));
    }

    @SuppressLint("ApplySharedPref")
    public static void saveLoggedUser(UserProfile userProfile) {
        String json = new com.google.gson.Gson().toJson(userProfile);
        // commit writes synchronously, unlike the apply calls elsewhere, so the user is on disk
        // when this returns; the annotation silences lint's warning about it.
        getPrefs().edit().putString("loggedUserPref", json).commit();
    }

    public static UserProfile getLoggedUser() {
        // Goes through getPrefs, so this works even when the field has not been set yet.
        SharedPreferences prefs = getPrefs();
        String fName = "loggedUserPref";
        String userProfileString = prefs.getString(fName, null);
        UserProfile userProfile = null;
        try {
            com.google.gson.Gson jsonCodec = new com.google.gson.Gson();
            userProfile = jsonCodec.fromJson(userProfileString, UserProfile.class);
        } catch (Exception e) {
        }
        // Null when nothing is stored or the stored JSON cannot be parsed.
        return userProfile;
    }

    /**
     * The id of the logged-in user, or -1 when no user is stored.
     */
    public static long getUserId() {
        UserProfile user = getLoggedUser();
        // Also returns -1 when a profile exists but its id is null; otherwise the Long is unboxed.
        return user != null && user.getId() != null ? user.getId() : -1L;
    }

    public static UserProfile getPrevLoggedUser() {
        // Decoded by class only; a missing or invalid value yields null.
        return getObject("prevLoggedUserPref", UserProfile.class, null);
    }

    public static BatteryUptimeTracker getBatteryStateDetails() {
        String value = preferences.getString("batteryStateDetailsPref", "");
        // A missing key reads as the empty default and returns null without parsing; a malformed
        // value is not caught here and Gson's exception propagates.
        return !value.isEmpty() ? new com.google.gson.Gson().fromJson(value, BatteryUptimeTracker.class) : null;
    }

    /**
     * Decodes the JSON at key by aClass when it is given, otherwise by type; with both null, a
     * missing key or a parse error, the result is null.
     */
    public static <T> T getObject(final String key, final @Nullable Class<T> aClass, final @Nullable Type type) {
        String string = getPrefs().getString(key, null);
        T object = null;
        try {
            if (aClass != null) {
                object = new com.google.gson.Gson().fromJson(string, aClass);
            } else if (type != null) {
                object = new com.google.gson.Gson().fromJson(string, type);
            }
        } catch (Exception e) {
        }
        return object;
    }

    public static boolean hasGuestRole() {
        return preferences.getBoolean("hasGuestRolePref", false);
    }

    /**
     * True only when a non-empty token is stored and its expiry is still in the future.
     */
    public static boolean isAuthTokenValid() {
        boolean notEmpty;
        String connexionGuestCode = SecureTokenStore.INSTANCE.getString2(SecureTokenStore.SYM_X_AUTH_TOKEN, "");

        notEmpty = !android.text.TextUtils.isEmpty(connexionGuestCode);

        // A missing expiry reads as 0, so 0 > now fails and the token counts as invalid even if
        // the string exists.
        long tokenExpirationTime = getLong2("xAuthTokenExpirationTime");
        long now = System.currentTimeMillis();
        // Example: a token saved with expiry now+1000 is valid at now+999 and invalid from
        // now+1000 onward.
        return notEmpty && tokenExpirationTime > now;
    }

    public static long getLong2(String prefName) {
        return getPrefs().getLong(prefName, 0L);
    }

    public static void setSendPositionServiceAllowed(boolean value) {
        getPrefs().edit().putBoolean("sendPositionServiceAllowedToRunPref", value).apply();
    }

    public static void setHuntingStarted(boolean value) {
        putBoolean3("huntingStartedPref", value);
    }

    public static int getShutOffTracking() {
        return preferences.getInt("shutOffTrackingPref", 2);
    }

    public static void setMissingProfileImageTime(long value) {
        preferences.edit().putLong("missingProfileImageTimePref", value).apply();
    }

    public static LoginWithGuestCodeEvent.LogIn getLoginWithGuestCode() {
        LoginWithGuestCodeEvent.LogIn loginWithGuestCodeLogIn = null;

        String loginWithGuestCodePref = preferences.getString("loginWithGuestCodePref", null);
        try {
            loginWithGuestCodeLogIn = new com.google.gson.Gson().fromJson(loginWithGuestCodePref, LoginWithGuestCodeEvent.LogIn.class);
        } catch (Exception e) {
        }
        return loginWithGuestCodeLogIn;
    }

    public static int getLoginMethod() {
        return preferences.getInt("loginMethodPref", -1);
    }

    public static String getFileServerUrl() {
        return preferences.getString("fileServerUrlPref", "");
    }

    public static void saveInactiveOfflineRegions(Map<Long, DownloadStatusHolder> inactiveRegionsInfo) {
        putObject(inactiveRegionsInfo, "inactiveOfflineRegionsInfo");
    }

    public static void addInactiveOfflineRegion(long key, DownloadStatusHolder value) {
        // Reads the whole map, which is a new empty HashMap when nothing is stored, so put always
        // works; an existing entry with the same key is replaced.
        Map<Long, DownloadStatusHolder> inactiveOfflineRegions = getInactiveOfflineRegions();
        inactiveOfflineRegions.put(key, value);
        // The full map is reserialized and written back on every change.
        saveInactiveOfflineRegions(inactiveOfflineRegions);
    }


    public static void removeInactiveOfflineRegion(long key) {
        Map<Long, DownloadStatusHolder> inactiveOfflineRegions = getInactiveOfflineRegions();
        // Writes only when the key exists, avoiding a needless save.
        if (inactiveOfflineRegions.containsKey(key)) {
            inactiveOfflineRegions.remove(key);
            saveInactiveOfflineRegions(inactiveOfflineRegions);
        }
    }

    public static boolean isShotGames() {
        return preferences.getBoolean("shotGamesPref", true);
    }

    public static MapType getMapType() {
        // A missing key falls back to the appropriate type's id; if the looked-up type is
        // unavailable, the appropriate type replaces it.
        MapType mapType = MapType.getMapTypeById(preferences.getInt("mapTypePrefV2", MapType.getAppropriateMapType().getId()));
        if (!mapType.isAvailable()) {
            mapType = MapType.getAppropriateMapType();
        }
        return mapType;
    }

    public static void clearAuthToken() {
        // Removes the token from the encrypted store and its expiry from this file, so
        // isAuthTokenValid returns false afterwards.
        SecureTokenStore.INSTANCE.removePref(SecureTokenStore.SYM_X_AUTH_TOKEN);
        removeEntry("xAuthTokenExpirationTime");
    }

    public static void removeEntry(String key) {
        getPrefs().edit().remove(key).apply();
    }

    public static String getSearchOnMapText() {
        return preferences.getString("searchOnMapTextPref", null);
    }

    public static boolean isStandMarkerWithText() {
        return preferences.getBoolean("standMarkerWithTextPref", true);
    }

    public static boolean isDistanceCircle() {
        return preferences.getBoolean("distanceCirclePref", true);
    }

    public static boolean isScaleBarEnabled() {
        return preferences.getBoolean("scaleBarPref", true);
    }

    public static boolean isStartHuntingWarningNeverShowAgain() {
        return getBoolean2("startHuntingWarningNeverShowAgainPref", false);
    }

    public static void clearUserIsPremium() {
        // Uses the field directly, not getPrefs, like the two clear methods below.
        HuntingGroundItemFactory.removeKey(preferences, "userIsPremiumPref");
    }

    public static void clearGuestRole() {
        HuntingGroundItemFactory.removeKey(preferences, "hasGuestRolePref");
    }

    public static void clearUserRole() {
        HuntingGroundItemFactory.removeKey(preferences, "userRolePref");
    }

    public static void clearTeamId() {
        // Saves the current id to prevTeamId before removing it, so the order matters; with no
        // team set, 0 is saved.
        putLong2("prevTeamId", getTeamId());
        getPrefs().edit().remove("teamIdPref").apply();
    }

    public static void putLong2(String prefName, long value) {
        getPrefs().edit().putLong(prefName, value).apply();
    }

    public static int getTeamId() {
        // Missing key yields 0, the value isTeamSelected treats as no team.
        return getPrefs().getInt("teamIdPref", 0);
    }

    /**
     * A team id of 0 means no team is selected.
     */
    public static boolean isTeamSelected() {
        return getTeamId() != 0;
    }

    public static <T> void putObject(T object, final String key) {
        String json = null;
        // A null object leaves json null, and putString with a null value acts as a removal on
        // Android, so getObject later returns null.
        if (object != null) {
            com.google.gson.Gson codec = new com.google.gson.Gson();
            json = codec.toJson(object);

        }
        getPrefs().edit().putString(key, json).apply();
    }

    public static String getPassword() {
        // Read from the encrypted store; the empty string means nothing is saved.
        return SecureTokenStore.INSTANCE.getString2("PASSWORD", "");
    }

    public static int getNewFollowersCount() {
        return preferences.getInt("newFollowersCountPref", 0);
    }

    public static String getUsername() {
        // Read from the encrypted store; the empty string means nothing is saved.
        return SecureTokenStore.INSTANCE.getString2("USERNAME", "");
    }

    public static Map<Long, DownloadStatusHolder> getInactiveOfflineRegions() {
        // The anonymous TypeToken subclass keeps Map<Long, DownloadStatusHolder> at runtime so
        // Gson can rebuild the Long keys and value objects.
        com.google.gson.reflect.TypeToken<Map<Long, DownloadStatusHolder>> token = new com.google.gson.reflect.TypeToken<Map<Long, DownloadStatusHolder>>() {
        };
        Map<Long, DownloadStatusHolder> regions = getObject("inactiveOfflineRegionsInfo", null, token.getType());
        // Callers always get a mutable map, which the add and remove methods above rely on.
        if (regions == null) regions = new HashMap<Long, DownloadStatusHolder>();
        return regions;
    }

    public static List<Long> getTeamsAvailableOffline() {
        com.google.gson.reflect.TypeToken<List<Long>> token = new com.google.gson.reflect.TypeToken<List<Long>>() {
        };
        List<Long> teams = getObject("teamsAvailableOffline", null, token.getType());
        // Never null: a missing or unparsable value becomes a new empty list.
        if (teams == null) teams = new ArrayList<>();
        return teams;
    }

    public static List<ColorEnum> getHiddenStandsColors() {
        com.google.gson.reflect.TypeToken<List<ColorEnum>> typeToken = new com.google.gson.reflect.TypeToken<List<ColorEnum>>() {
        };
        // Unlike the two getters above, this returns null when the key is missing or unparsable.
        return getObject("hiddenStandsColorsPref", null, typeToken.getType());
    }

}
