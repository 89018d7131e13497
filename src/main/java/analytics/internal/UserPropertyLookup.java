/*
 * Looks up one string value by key through a content resolver. A process-wide cache in
 * PropertyCache is guarded by locking on that class. The first call creates the cache and
 * registers a CacheInvalidationObserver; later calls clear every cache map when
 * PropertyCache.changed is set. Keys that start with a known prefix are served from one bulk query
 * of the flags URI. Other keys get a single-row query, and its result, null included, is cached
 * only if no invalidation happened in the meantime.
 */
package analytics.internal;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.TreeMap;

public final class UserPropertyLookup implements LookupSource {

    public final LookupContext context;
    public final String key;

    public UserPropertyLookup(LookupContext lookupcontext, String s)
    {
        context = lookupcontext;
        key = s;
    }

    @Override
    public final Object lookup()
    {
        LookupContext lookupcontext = context;
        String s = key;
        ContentResolver contentresolver = lookupcontext.appContext.getContentResolver();
        Uri contentUri = PropertyCache.contentUri;
        Class<PropertyCache> lock = PropertyCache.class;
        String result;
        Object generation;
        synchronized (lock) {
            HashMap<String, String> cache = PropertyCache.cache;
            result = null;
            // First use: builds the cache and a new generation token, then registers the observer
            // on contentUri with descendant URIs included.
            if (cache == null) {
                PropertyCache.changed.set(false);
                PropertyCache.cache = new HashMap<>();
                PropertyCache.generation = new Object();
                PropertyCache.loaded = false;
                contentresolver.registerContentObserver(
                        PropertyCache.contentUri,
                        true,
                        new CacheInvalidationObserver()
                );
            } else if(PropertyCache.changed.getAndSet(false))
            {
                // getAndSet clears the flag atomically, so each raise is used by one flush; the
                // new generation token marks reads already in flight as stale.
                PropertyCache.cache.clear();
                PropertyCache.cacheB.clear();
                PropertyCache.cacheC.clear();
                PropertyCache.cacheD.clear();
                PropertyCache.cacheE.clear();
                PropertyCache.generation = new Object();
                PropertyCache.loaded = false;
            }

            // Values read later are only cached if no invalidation happened in between.
            generation = PropertyCache.generation;
            // A present key returns its cached value, which may be a cached null meaning the value
            // was absent.
            if (PropertyCache.cache.containsKey(s)) {
                String value = PropertyCache.cache.get(s);
                if (value != null) {
                    result = value;
                }
                return result;
            }
            String as[] = PropertyCache.prefixes;
            for (String prefix : as) {
                if (s.startsWith(prefix)) {
                    // The bulk load runs once per generation, or again if the cache is still
                    // empty; the prefixes go in as selection arguments.
                    if (!PropertyCache.loaded || PropertyCache.cache.isEmpty())
                    {
                        String selection[] = PropertyCache.prefixes;
                        HashMap<String, String> hashmap = PropertyCache.cache;
                        Cursor cursor = contentresolver.query(PropertyCache.flagsUri, null, null, selection, null);
                        TreeMap<String, String> treemap = new TreeMap<>();
                        // A null cursor adds nothing, but the cache is still marked loaded.
                        if (cursor != null) {
                            try {
                                while (cursor.moveToNext()) {
                                    treemap.put(cursor.getString(0), cursor.getString(1));
                                }
                            }
                            finally {
                                cursor.close();
                            }
                        }
                        hashmap.putAll(treemap);
                        PropertyCache.loaded = true;
                        if (PropertyCache.cache.containsKey(s)) {
                            String datum = PropertyCache.cache.get(s);
                            if (datum != null) {
                                result = datum;
                            }
                            return result;
                        }
                    }
                    // A prefixed key never reaches the single-key query: if the bulk load lacks
                    // it, or the load has already run, null is returned.
                    return result;
                }
            }
        }
        // Runs outside the synchronized block, so other lookups can take the lock while the
        // provider is queried.
        Cursor row = contentresolver.query(
                PropertyCache.contentUri,
                null, null, new String[]{s}, null
                );
        // A null cursor returns null and caches nothing, so the next call queries again.
        if (row == null) {
            return result;
        }
        String datum = null;
        try {
            // The value comes from column 1 of the first row; an empty result is cached as null so
            // the next lookup skips the query.
            if (row.moveToFirst()) {
                datum = row.getString(1);
                if (datum != null && datum.equals(null)) {
                    datum = null;
                }
                synchronized (lock) {
                    // Writes only if the generation token read earlier is still current, so a
                    // value fetched before an invalidation never enters the new generation.
                    if(generation == PropertyCache.generation)
                        PropertyCache.cache.put(s, datum);
                }
            }
            else {
                synchronized (lock) {
                    if(generation == PropertyCache.generation)
                        PropertyCache.cache.put(s, null);
                }
            }
        }
        finally {
            row.close();
        }
        // Returns the fetched value even when it was not cached, or null if no row matched.
        return datum;
    }
}
