package analytics.internal;

import android.content.SharedPreferences;

/**
 * Drops the store's loaded map when its preferences change, so the next read loads them again,
 * and makes the flags re-read their values.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPreferencesStore store;

    public PrefsChangeListener(SharedPreferencesStore store) {
        this.store = store;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        synchronized (store.lock) {
            store.cache = null;
        }
        FlagRefresher.refresh();
    }
}
