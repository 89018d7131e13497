package analytics.internal;

import android.database.ContentObserver;

/**
 * Marks the PropertyCache as changed when the settings provider reports a change.
 */
public final class CacheInvalidationObserver extends ContentObserver {

    public CacheInvalidationObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        PropertyCache.changed.set(true);
    }
}
