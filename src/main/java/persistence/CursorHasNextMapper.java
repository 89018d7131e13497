/*
 * Helper with no instance state. As an SQL function it advances the cursor and reports whether a
 * row was there; as a flag source it reads a numeric flag as an int.
 */
package persistence;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.u0_2;

import analytics.FlagSource;
import analytics.internal.NumericFlagValue;

import java.util.List;

import suppliers.MapQueries;

/**
 * Tells whether a {@link android.database.Cursor} has another row.
 */
public final class CursorHasNextMapper implements SqliteEventStore.SqlFunction, FlagSource {

    public static final CursorHasNextMapper INSTANCE = new CursorHasNextMapper();
    public static final CursorHasNextMapper SECOND_INSTANCE = new CursorHasNextMapper();

    @Override
    public Object read() {
        List list = MapQueries.ALL;
        return (int) ((NumericFlagValue) u0_2.c.get()).numberValue();
    }

    @Override
    public Object apply(Object obj) {
        // Moving the cursor means a second call reports on the following row.
        return ((Cursor) obj).moveToNext();
    }

}
