/*
 * Turns each row of an event query into a PersistedEvent appended to the caller's list. Rows
 * marked complete carry their payload bytes inline. For the other rows, a second query on
 * event_payloads fetches the bytes by event id in sequence order, and PayloadBytesMapper turns
 * that cursor into one byte array. Every event gets the transport context passed to the
 * constructor, not one read from the row.
 */
package persistence;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import app.transport.event.Encoding;
import transport.EncodedPayload;
import transport.EventImpl;
import transport.TransportContext;

/**
 * Reads event rows from a {@link android.database.Cursor} and adds them as {@link PersistedEvent}s to a list;
 * payloads that are not stored inline are read from the event_payloads table.
 */
public final class EventCursorMapper implements SqliteEventStore.SqlFunction {
    public final SqliteEventStore store;
    public final List events;
    public final TransportContext transportContext;

    public EventCursorMapper(SqliteEventStore store, List events, TransportContext transportContext) {
        this.store = store;
        this.events = events;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object input) {
        SqliteEventStore store = this.store;
        List events = this.events;
        TransportContext transportContext = this.transportContext;

        Cursor inp = (Cursor) input;
        Encoding defaultEncoding = SqliteEventStore.DEFAULT_ENCODING;
            // Column layout: 0 id, 1 transport name, 2 event millis, 3 uptime millis, 4 encoding
            // name, 5 inline bytes, 6 optional code, 7 complete flag.
            while (inp.moveToNext()) {
                long eventId = inp.getLong(0);

                // Any nonzero value counts as complete.
                boolean complete = inp.getInt(7) != 0;
                EventImpl.BuilderImpl builder = new EventImpl.BuilderImpl();
                builder.attributes = new HashMap<>();
                builder.setTransportName(inp.getString(1));
                builder.setEventMillis(inp.getLong(2));
                builder.setUptimeMillis(inp.getLong(3));

                if (complete) {
                    // A null encoding name falls back to the store's default encoding.
                    String encoding1 = inp.getString(4);
                    builder.payload =
                            new EncodedPayload(
                                    encoding1 == null ? SqliteEventStore.DEFAULT_ENCODING : new Encoding(encoding1), inp.getBlob(5));
                } else {
                    String encoding2 =  inp.getString(4);
                    Encoding encoding = encoding2 == null ? SqliteEventStore.DEFAULT_ENCODING : new Encoding(encoding2);


                    // Ordering by sequence_num hands the payload chunks to the mapper in their
                    // stored order.
                    byte[] bytes2 = (byte[]) SqliteEventStore.withCursor(store
                            .getDb()
                        .query("event_payloads",
                                    new String[] {"bytes"},
                                    "event_id = ?",
                                    new String[] {String.valueOf(eventId)},
                                    null,
                                    null,
                                    "sequence_num"),
                                PayloadBytesMapper.INSTANCE);

                    builder.payload =
                            new EncodedPayload(encoding, bytes2);
                }

                // The code is set only when the column is non-null, so a SQL NULL stays unset
                // instead of being read as 0.
                if (!inp.isNull(6)) {
                    builder.code = inp.getInt(6);
                }

                events.add(new PersistedEvent(eventId, transportContext, builder.build()));
            }
        // Results go into the shared list; the null return carries no data.
        return null;
    }
}
