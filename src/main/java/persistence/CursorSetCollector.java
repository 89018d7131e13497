package persistence;

import android.database.Cursor;
import android.view.View;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.transport.event.Encoding;
import okhttp3.ConnectionPool;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import ui.VisibilityTarget;
import util.Checks;

/**
 * Collects the metadata rows of a {@link android.database.Cursor} into the delegate map, keyed by
 * event id. For its other roles the delegate is a view or an event store.
 */
public final class CursorSetCollector implements SqliteEventStore.SqlFunction, VisibilityTarget,
        SynchronizationGuard.CriticalSection {
    public static Class cachedClass;
    public static boolean cachedClassFetched;
    public static Method cachedMethod;
    public static boolean cachedMethodFetched;
    public static Method otherCachedMethod;
    public static boolean otherCachedMethodFetched;
    public final Object delegate;

    public CursorSetCollector(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object apply(Object input) {
        // In this role the delegate must be a Map, or the cast throws ClassCastException.
        Map map = (Map) delegate;

        Cursor cursor = (Cursor) input;
        Encoding defaultEncoding = SqliteEventStore.DEFAULT_ENCODING;
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);

                // The first row for an event id creates its set; later rows for the same id add to
                // that set.
                Set set = (Set) map.get(eventId);

                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }

                set.add(new SqliteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));

            }
        return null;
    }

    /**
     * This constructor stores a new ConnectionPool as delegate, so only roles that expect that type
     * work with it.
     */
    public CursorSetCollector() {
        Checks.checkNotNull(TimeUnit.MINUTES, "timeUnit");
        this.delegate = new ConnectionPool();
    }

    /**
     * Works only when the delegate is a View; otherwise the cast throws ClassCastException.
     */
    @Override
    public void setVisibility(int visibility) {
        ((View) delegate).setVisibility(visibility);
    }

    @Override
    public Object execute() {
        // Runs the store's clean-up and returns its count boxed as an Integer; the delegate must
        // be an EventStore.
        return ((EventStore) delegate).cleanUp();
    }

}
