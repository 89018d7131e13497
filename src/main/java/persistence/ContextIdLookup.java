/*
 * SQL function that answers whether at least one event row exists for a transport context. It
 * first resolves the context's numeric id through the store, then runs a one-row query against the
 * events table and lets CursorHasNextMapper turn the cursor into a Boolean. In that role the two
 * fields carry the store and the context; when built without arguments they hold a map and a
 * reference queue instead.
 */
package persistence;

import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

import app.transport.event.Encoding;
import transport.TransportContext;

/**
 * SQL function that tells whether any event is stored for the given transport context.
 * Built without arguments, it holds a concurrent map and a reference queue instead.
 */
public final class ContextIdLookup implements SqliteEventStore.SqlFunction {
    public final Object cache;
    public final Object referenceQueue;

    public ContextIdLookup(SqliteEventStore store, TransportContext transportContext) {
        this.cache = store;
        this.referenceQueue = transportContext;
    }

    @Override
    public Object apply(Object input) {
        SqliteEventStore store = (SqliteEventStore) this.cache;
        TransportContext transportContext = (TransportContext) this.referenceQueue;

        SQLiteDatabase database = (SQLiteDatabase) input;
        Encoding defaultEncoding = SqliteEventStore.DEFAULT_ENCODING;

            String[] selection = new String[1];
            Long contextId2 = store.getContextId(database, transportContext);
            // A context with no stored id cannot own events, so the query is skipped.
            if (contextId2 == null) {
                return Boolean.FALSE;
            }
            Long contextId = contextId2;

            selection[0] = String.valueOf(contextId);
            // LIMIT 1 keeps the check cheap, and the mapper returns true exactly when the cursor
            // yields a row.
            return (Boolean)SqliteEventStore.withCursor(store
                            .getDb()
                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                selection),
                                CursorHasNextMapper.INSTANCE);

    }

    public ContextIdLookup() {
        this.cache = new ConcurrentHashMap(16, 0.75f,
            10);
        this.referenceQueue = new ReferenceQueue();
    }
}
