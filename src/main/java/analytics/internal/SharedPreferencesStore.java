/*
 * Cache over a SharedPreferences: getValue loads all entries once into a volatile map and answers
 * later lookups from it, while the static INSTANCES map holds stores that clearAll detaches from
 * their preferences and drops.
 */
package analytics.internal;

import android.content.SharedPreferences;
import android.os.StrictMode;

import java.util.Map;

import androidx.collection.ArrayMap;

public final class SharedPreferencesStore implements NumberUtils {
  public static final ArrayMap<String, SharedPreferencesStore> INSTANCES = new ArrayMap<>();
  public SharedPreferences preferences;
  public PrefsChangeListener listener;
  public Object lock;
  public volatile Map<String, ?> cache;

  public static SharedPreferencesStore getInstance() {
    if (Platform.isRestricted()) {
      throw null;
    }
    synchronized (SharedPreferencesStore.class) {
      // Looks for a store cached under the null key.
      SharedPreferencesStore sharedPreferencesStore = INSTANCES.getOrDefault(null, null);
      if (sharedPreferencesStore != null) {
        return sharedPreferencesStore;
      }
      // Disk reads are permitted only inside this block; the finally restores the thread's
      // previous policy.
      StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
      try {
        throw null;
      } finally {
        StrictMode.setThreadPolicy(threadPolicy);
      }
    }
  }

  public static synchronized void clearAll() {
    synchronized (SharedPreferencesStore.class) {
      for (SharedPreferencesStore sharedPreferencesStore : INSTANCES.values()) {
        // Each store's listener is unregistered before the map is cleared.
        sharedPreferencesStore.preferences.unregisterOnSharedPreferenceChangeListener(sharedPreferencesStore.listener);
      }
      INSTANCES.clear();
    }
  }

  @Override
  public final Object getValue(String str) {
    Map<String, ?> map = this.cache;
    // Double-checked load: the volatile cache is rechecked under lock so only one thread calls
    // getAll, and disk reads are allowed just for that call; a missing key yields null.
    if (map == null) {
      synchronized (this.lock) {
        map = this.cache;
        if (map == null) {
          StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
          try {
            map = this.preferences.getAll();
            this.cache = map;
          } finally {
            StrictMode.setThreadPolicy(threadPolicy);
          }
        }
      }
    }
    if (map != null) {
      return map.get(str);
    }
    return null;
  }
}
