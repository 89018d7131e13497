package persistence;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.gson.JsonSyntaxException;
import com.mapbox.android.telemetry.CrashEvent;

import analytics.FlagRegistry;
import analytics.FlagSource;
import analytics.internal.ListFlagValue;
import app.transport.event.Encoding;
import expression.StyleExpression;
import json.JsonMapper;
import json.JsonMapperBuilder;
import priority.PriorityMapping;
import style.LayoutProperty;
import style.StyleProperty;
import transport.TransportContext;
import transport.TransportContextImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the transport contexts of a {@link android.database.Cursor} into a list; also holds
 * crash-event parsing and style property helpers.
 */
public final class ContextListMapper implements SqliteEventStore.SqlFunction, FlagSource {

    /**
     * Two separate stateless instances; apply keeps no state between calls.
     */
    public static final ContextListMapper INSTANCE = new ContextListMapper();
    public static final ContextListMapper SECOND_INSTANCE = new ContextListMapper();
    public static final int[] NAME_ID_TAG_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] NAME_TAG_ATTRS = {android.R.attr.name, android.R.attr.tag};

    /**
     * Malformed JSON does not propagate: a JsonSyntaxException yields an event built with two
     * nulls.
     */
    public static CrashEvent parseCrashEvent(String json) {
        JsonMapper mapper = new JsonMapperBuilder().create();
        try {
            return mapper.fromJson(json, CrashEvent.class);
        } catch (JsonSyntaxException e) {
            e.toString();
            return new CrashEvent(null, null);
        }
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        Encoding defaultEncoding = SqliteEventStore.DEFAULT_ENCODING;
        ArrayList result = new ArrayList();
        // Columns: 1 context name, 2 priority as int, 3 extras as Base64 text. Column 0 is not
        // read. An empty cursor gives an empty list.
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setName(cursor.getString(1));
            // The stored int is turned back into a Priority through the shared mapping, so storing
            // and reading must use the same table.
            Priority priority = PriorityMapping.fromValue(cursor.getInt(2));
            TransportContextImpl.BuilderImpl transportContextBuilder = (TransportContextImpl.BuilderImpl) builder;
            transportContextBuilder.priority = priority;

            String string = cursor.getString(3);

            // Null extras stay null rather than an empty array; flag 0 is Base64.DEFAULT.
            transportContextBuilder.extras = string == null
                            ? null
                            : Base64.decode(string, 0);
                            result.add(transportContextBuilder.build());
        }
        return result;
    }

    @Override
    public Object read() {
        // Reading this static field makes sure FlagRegistry is initialized before the flag value
        // is read.
        List list = FlagRegistry.entries;
        return ((ListFlagValue) a1_2.c.zza()).listValue();
    }

    /**
     * Each helper wraps a value under a fixed layout property name; the name string must match
     * exactly.
     */
    public static StyleProperty iconAllowOverlap(Boolean value) {
        return new LayoutProperty<>("icon-allow-overlap", value);
    }

    public static StyleProperty iconImage(StyleExpression expression) {
        return new LayoutProperty<>("icon-image", expression);
    }

    public static StyleProperty iconOffset(StyleExpression expression) {
        return new LayoutProperty<>("icon-offset", expression);
    }

    public static StyleProperty iconSize(StyleExpression expression) {
        return new LayoutProperty<>("icon-size", expression);
    }

    public static StyleProperty textSize(StyleExpression expression) {
        return new LayoutProperty<>("text-size", expression);
    }

    public static StyleProperty visibility(String value) {
        return new LayoutProperty<>("visibility", value);
    }

}
