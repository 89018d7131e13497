/*
 * Caches the key/value flag rows of a content URI, one instance per URI in a shared map.
 * getInstance creates the cache and registers its content observer on first use. loadFlags queries
 * the provider once through AppComponentWrapper.queryAllPairs and keeps the result in a volatile
 * field, and getFlag reads from that map. unregisterAll detaches every observer and empties the
 * registry.
 */
package analytics.internal;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import util.SafeCalls;

public final class ProviderFlagCache implements FlagStore {
	/**
	 * Both getInstance and unregisterAll guard this map with the ProviderFlagCache class lock.
	 */
	public static final ArrayMap<Uri, ProviderFlagCache> CACHES = new ArrayMap<>();
	public static final String[] PROJECTION = {"key", "value"};

	public final FlagChangeObserver observer;
	public final Object lock;
	public final ArrayList pending;
	public volatile Map<String, String> cachedFlags;
	public final ContentResolver resolver;
	public final Uri uri;

	public ProviderFlagCache(ContentResolver resolver, Uri uri) {
		observer = new FlagChangeObserver(this);
		lock = new Object();
		pending = new ArrayList();

		Objects.requireNonNull(resolver);
		Objects.requireNonNull(uri);
		this.resolver = resolver;
		this.uri = uri;
		// Registration happens in the constructor, so a SecurityException here ends construction.
		resolver.registerContentObserver(uri, false, observer);
	}

	public static ProviderFlagCache getInstance(ContentResolver resolver, Uri uri) {
		synchronized (ProviderFlagCache.class) {

			SimpleArrayMap<Uri, ProviderFlagCache> map = CACHES;

			ProviderFlagCache cache = map.getOrDefault(uri, null);

			if (cache == null) {
				try {
					cache = new ProviderFlagCache(resolver, uri);
				} catch (SecurityException e) {
					// cache is still null here, so callers get null when the observer cannot be
					// registered.
					return cache;
				}
				try {
					map.put(uri, cache);
				} catch (SecurityException e) {
				}
			}
			return cache;
		}
	}

	public static synchronized void unregisterAll() {
		for (final ProviderFlagCache cache : CACHES.values()) {
			cache.resolver.unregisterContentObserver(cache.observer);
		}

		CACHES.clear();
	}

	@Override
	public final Object getFlag(final String str) {
		final String s = loadFlags().get(str);
		return s;
	}

	public final Map<String, String> loadFlags() {
		Map<String, String> map = cachedFlags;
		if (map == null) {
			synchronized (lock) {
				// Double-checked: after the unlocked read, the field is read again under the lock
				// so only one thread runs the query.
				map = cachedFlags;
				if (map == null) {
					// The provider query may read from disk on the calling thread.
					StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
					try {
						map = (Map<String, String>) SafeCalls.call(new AppComponentWrapper(this));
					} catch (final SecurityException | SQLiteException | IllegalStateException ex) {
						// A failed query leaves cachedFlags null, so the next call retries the
						// provider, while this call returns an empty map.
						map = null;
					} finally {
						StrictMode.setThreadPolicy(threadPolicy);
					}
					cachedFlags = map;
				}
			}
		}
		if (map != null) {
			return map;
		}
		return Collections.emptyMap();
	}
}
