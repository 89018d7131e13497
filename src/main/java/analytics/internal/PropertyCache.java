package analytics.internal;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The shared cache of the settings provider values UserPropertyLookup reads. All fields are
 * guarded by the PropertyCache class lock; cache is null until the first lookup.
 */
public final class PropertyCache {

    public static final Uri contentUri = Uri.parse("content://com.google.android.gsf.gservices");

    /**
     * Bulk reads of all keys under the prefixes go here.
     */
    public static final Uri flagsUri = Uri.parse("content://com.google.android.gsf.gservices/prefix");

    /**
     * Set when the provider signals a change; the next lookup then clears the caches.
     */
    public static final AtomicBoolean changed = new AtomicBoolean();

    public static HashMap<String, String> cache;

    /**
     * The typed caches, cleared with cache.
     */
    public static final HashMap<String, Boolean> cacheB = new HashMap<>();
    public static final HashMap<String, Integer> cacheC = new HashMap<>();
    public static final HashMap<String, Long> cacheD = new HashMap<>();
    public static final HashMap<String, Float> cacheE = new HashMap<>();

    /**
     * Replaced at each invalidation, so a read begun before it does not store its value.
     */
    public static Object generation;

    /**
     * Whether the bulk load of the prefixes has run since the last invalidation.
     */
    public static boolean loaded;

    /**
     * The key prefixes served by one bulk load; none by default.
     */
    public static String[] prefixes = new String[0];

    private PropertyCache() {
    }
}
