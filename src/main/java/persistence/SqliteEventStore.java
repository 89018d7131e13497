package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;

import app.transport.event.Encoding;
import transport.TransportContext;

/**
 * The SQLite side of the event store: the database, the lookup of transport contexts and the
 * cursor helpers the row mappers of this package run in.
 */
public class SqliteEventStore {

    /**
     * Payloads stored without an encoding are in this one.
     */
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    /**
     * Maps a cursor or a database to a result.
     */
    public interface SqlFunction {
        Object apply(Object input);
    }

    /**
     * One metadata row of an event.
     */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Metadata && key.equals(((Metadata) o).key) && value.equals(((Metadata) o).value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 1000003 ^ value.hashCode();
        }
    }

    public final SQLiteOpenHelper schemaManager;

    public SqliteEventStore(SQLiteOpenHelper schemaManager) {
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase getDb() {
        return schemaManager.getWritableDatabase();
    }

    /**
     * Runs function on the cursor and closes the cursor, also when function throws.
     */
    public static Object withCursor(Cursor cursor, SqlFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * @return the row id of the context in transport_contexts, or null when it is not stored.
     */
    public Long getContextId(SQLiteDatabase db, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(transportContext.getName());
        selectionArgs.add(String.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
        if (transportContext.getExtras() != null) {
            selection.append(" and extras = ?");
            selectionArgs.add(Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, selection.toString(),
                selectionArgs.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
