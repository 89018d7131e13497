/*
 * Gives each logged-in user a separate private SharedPreferences file, named from a fixed prefix
 * plus the username that Prefs reports. getPrefs compares that username with the one cached in
 * userId and reopens the file when it changes. All callers share one instance created lazily by
 * getInstance.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.UserProfile;

import di.AppComponent;
import di.ServiceLocator;

public final class LoggedUserPrefs {

    private static final String USER_PREFS_NAME_PREFIX = "EHLoggedUserPreferences_";
    public static LoggedUserPrefs instance;
    public SharedPreferences prefs;
    public String userId;

    public static synchronized LoggedUserPrefs getInstance() {
        if (null == instance) {
            instance = new LoggedUserPrefs();
        }
        return instance;
    }

    public final SharedPreferences getPrefs() {
        UserProfile loggedUser = Prefs.getLoggedUser();
        // With no stored user or no username, the id is the empty string, so the file name is the
        // prefix alone.
        String currentLoggedUserId = "";
        if (loggedUser != null && loggedUser.getUsername() != null) {
            currentLoggedUserId = loggedUser.getUsername();
        }

        // Example: userId is "u1" and the stored user becomes "u2", so the file for "u2" is
        // opened; if "u2" stays logged in, later calls reuse the cached prefs.
        if (userId == null || !userId.equals(currentLoggedUserId)) {

            userId = currentLoggedUserId;

            Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();
            prefs = context.getSharedPreferences(USER_PREFS_NAME_PREFIX + userId, Context.MODE_PRIVATE);

        }

        if (prefs == null) {
            throw new RuntimeException("Field 'userPrefs' can't be initialized");
        }

        return prefs;

    }
}
