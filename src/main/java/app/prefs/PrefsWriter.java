/*
 * Writes one boolean to the given preferences asynchronously with apply.
 */
package app.prefs;

import android.content.SharedPreferences;

public final class PrefsWriter {

    public static void putBoolean2(SharedPreferences set, String name, boolean value) {
        set.edit().putBoolean(name, value).apply();
    }
}
