/*
 * Gathers several helpers that keep no instance state. As an SQL function it walks a cursor and
 * rebuilds one transport context per row from the name, priority and optional Base64 extras
 * columns. It also parses crash-event JSON with Gson, reads a list-valued flag, and wraps values
 * as Mapbox layout properties keyed by their style property names. Both static instances behave
 * the same.
 */
package persistence;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.mapbox.android.telemetry.CrashEvent;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

import analytics.FlagSource;
import analytics.internal.ListFlagValue;
import app.transport.event.Encoding;
import transport.TransportContext;
import transport.TransportContextImpl;

import java.util.ArrayList;
import java.util.List;

import suppliers.MapQueries;

/**
 * Reads the transport contexts of a {@link android.database.Cursor} into a list; also holds
 * crash-event parsing and style property helpers.
 */
public final class ContextListMapper implements SqliteEventStore.SqlFunction, FlagSource {

    public static final ContextListMapper INSTANCE = new ContextListMapper();
    public static final ContextListMapper SECOND_INSTANCE = new ContextListMapper();
    /**
     * Framework attribute ids in the order name, id, tag; the next array leaves out id.
     */
    public static final int[] NAME_ID_TAG_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] NAME_TAG_ATTRS = {android.R.attr.name, android.R.attr.tag};

    public static CrashEvent parseCrashEvent(String json) {
        Gson mapper = new GsonBuilder().create();
        try {
            return mapper.fromJson(json, CrashEvent.class);
        } catch (JsonSyntaxException e) {
            e.toString();
            // Malformed JSON does not propagate: it falls back to a CrashEvent built from two
            // nulls.
            return new CrashEvent(null, null);
        }
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        Encoding defaultEncoding = SqliteEventStore.DEFAULT_ENCODING;
        ArrayList result = new ArrayList();
        // Column 0 is not read; columns 1 to 3 hold the name, the priority code and the extras.
        // The loop consumes the cursor to its end, so an empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setName(cursor.getString(1));
            // PriorityMapping turns the stored integer back into a Priority value.
            Priority priority = PriorityMapping.valueOf(cursor.getInt(2));
            // Priority and extras are written straight into the implementation builder's fields,
            // so the builder must be a TransportContextImpl.BuilderImpl or the cast fails.
            TransportContextImpl.BuilderImpl transportContextBuilder = (TransportContextImpl.BuilderImpl) builder;
            transportContextBuilder.priority = priority;

            String string = cursor.getString(3);

            // A null column means no extras; otherwise the text is Base64-decoded with default
            // flags.
            transportContextBuilder.extras = string == null
                            ? null
                            : Base64.decode(string, 0);
                            result.add(transportContextBuilder.build());
        }
        return result;
    }

    @Override
    public Object read() {
        List list = MapQueries.ALL;
        // Returns the list held by the flag value; the cast fails if the value is not a
        // ListFlagValue.
        return ((ListFlagValue) a1_2.c.get()).listValue();
    }

    /**
     * Each helper pairs a layout property name with a value or expression for a style layer.
     */
    public static PropertyValue iconAllowOverlap(Boolean value) {
        return new LayoutPropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue iconImage(Expression expression) {
        return new LayoutPropertyValue<>("icon-image", expression);
    }

    public static PropertyValue iconOffset(Expression expression) {
        return new LayoutPropertyValue<>("icon-offset", expression);
    }

    public static PropertyValue iconSize(Expression expression) {
        return new LayoutPropertyValue<>("icon-size", expression);
    }

    public static PropertyValue textSize(Expression expression) {
        return new LayoutPropertyValue<>("text-size", expression);
    }

    public static PropertyValue visibility(String value) {
        return new LayoutPropertyValue<>("visibility", value);
    }

}
