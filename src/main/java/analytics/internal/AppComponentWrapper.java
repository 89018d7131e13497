/*
 * Adapts one wrapped object to several interfaces. The accessors cast it to AppComponents and read
 * its fields or getters, queryAllPairs treats it as a ProviderFlagCache and reads every key/value
 * row from its content URI, and runTask treats it as a dispatcher callback. Which cast applies
 * depends only on the method called, so the object passed in must match the methods later used or
 * a ClassCastException follows.
 */
package analytics.internal;

import android.content.Context;
import android.database.Cursor;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import callbacks.DispatchState;
import callbacks.Dispatcher;
import jobs.Job;
import jobs.JobListener;
import measurement.AppComponents;
import measurement.ComponentProvider;
import measurement.Credentials;
import measurement.Database;
import measurement.Diagnostics;
import measurement.InternalLinks;
import measurement.Metrics;
import measurement.Network;
import measurement.Options;
import runtime.Scheduler;
import settings.Settings;

public class AppComponentWrapper implements GuardedQuery, ComponentProvider, JobListener {
    public final Object target;

    public AppComponentWrapper(Object target) {
        this.target = target;
    }

    @Override
    public final Settings getSettings() {
        return ((AppComponents) target).settings;
    }

    @Override
    public final Context getContext() {
        return ((AppComponents) target).context;
    }

    @Override
    public final Scheduler getScheduler() {
        return ((AppComponents) target).scheduler;
    }

    public final InternalLinks getInternalLinks() {
        return ((AppComponents) target).internalLinks;
    }

    @Override
    public final Object queryAllPairs() {
        Object queriedPairs;
        final ProviderFlagCache cache = (ProviderFlagCache) this.target;
        // The query uses PROJECTION, so column 0 holds the key and column 1 the value.
        Cursor query = cache.resolver.query(cache.uri, ProviderFlagCache.PROJECTION, null, null, null);
        // A null cursor yields an immutable empty map rather than an exception.
        if (query == null) {
            queriedPairs = Collections.emptyMap();
        } else {
            try {
                int count = query.getCount();
                // An empty result returns the shared empty map, and the finally block still closes
                // the cursor.
                if (count == 0) {
                    return Collections.emptyMap();
                }

                // Small results use the compact ArrayMap, larger ones a HashMap.
                Map<String, String> pairs = count <= 256 ? new ArrayMap<>(count) : new HashMap<>(count, 1.0f);

                // Rows are copied in cursor order, so a repeated key keeps the value from its last
                // row.
                while (query.moveToNext()) {
                    pairs.put(query.getString(0), query.getString(1));
                }
                return pairs;
            } finally {
                // Closing in finally releases the cursor on every exit, including the early empty
                // return and any exception from getString.
                query.close();
            }
        }
        return queriedPairs;
    }

    public AppComponentWrapper(AppComponents target) {
        // Unlike the Object constructor, this one rejects null with a NullPointerException.
        Objects.requireNonNull(target, "null reference");
        this.target = target;
    }


    @Override
    public final void runTask(Job job) {
        // The job argument is not read; only the wrapped callback's invoke() runs.
        Dispatcher.Callback callback = (Dispatcher.Callback) target;
        int counter = DispatchState.counter;
        callback.invoke();
    }

    /**
     * beginTransaction and endTransaction both forward to the database returned by the wrapped
     * components' getDatabase().
     */
    public void beginTransaction() {
        ((AppComponents) target).getDatabase().beginTransaction();
    }

    public void endTransaction() {
        ((AppComponents) target).getDatabase().endTransaction();
    }

    public final Options getOptions() {
        return ((AppComponents) target).getOptions();
    }

    @Override
    public final Database getDatabase() {
        return ((AppComponents) target).getDatabase();
    }

    @Override
    public final Network getNetwork() {
        return ((AppComponents) target).getNetwork();
    }

    public final Metrics getMetrics() {
        return ((AppComponents) target).getMetrics();
    }

    public final Diagnostics getDiagnostics() {
        return ((AppComponents) target).getDiagnostics();
    }

    public final Credentials getCredentials() {
        return ((AppComponents) target).getCredentials();
    }

}
