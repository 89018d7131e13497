package persistence;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The schema of the event store, one step per database version: steps.get(v - 1) upgrades version
 * v - 1 to v.
 */
public final class DatabaseSchema {

    public interface Step {
        void upgrade(SQLiteDatabase db);
    }

    public static final List<Step> steps = Collections.unmodifiableList(Arrays.<Step>asList(
            db -> {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                        + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                        + " payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL,"
                        + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
                db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                        + " name TEXT NOT NULL, value TEXT NOT NULL,"
                        + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
                db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                        + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX events_backend_id on events(context_id)");
                db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority on transport_contexts(backend_name, priority)");
            },
            db -> {
                db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
                db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
                db.execSQL("DROP INDEX contexts_backend_priority");
            },
            db -> db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT"),
            db -> {
                db.execSQL("ALTER TABLE events ADD COLUMN inline BOOLEAN NOT NULL DEFAULT 1");
                db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL,"
                        + " bytes BLOB NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE,"
                        + " PRIMARY KEY (sequence_num, event_id))");
            }));

    private DatabaseSchema() {
    }
}
