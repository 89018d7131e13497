package session;

import app.prefs.Prefs;

/**
 * State that belongs to one visit of the map with one team.
 */
public final class MapSession {

    private MapSession() {
    }

    /**
     * Forgets the search on the map (its text and the object type picked), since it names
     * objects of the team that was shown. Called when the map is closed and when the team is
     * switched, so the next map starts with an empty search.
     */
    public static void clearSession() {
        Prefs.preferences.edit()
                .remove("searchOnMapTextPref")
                .remove("searchOnMapObjectTypePref")
                .apply();
    }
}
