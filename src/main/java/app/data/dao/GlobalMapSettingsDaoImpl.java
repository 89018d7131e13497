/*
 * Stores GlobalMapSettings rows in a Room database and reads them back by id, either once as a
 * Maybe or continuously as a Flowable. The hereCopyrights field is kept as text: the converter's
 * serializer writes it as JSON on insert, and both read paths parse it back using
 * converter.hereCopyrightsType. findById and observeById bind the id into a query at call time and
 * map the cursor to an entity in the same way. observeById also wires that query into a stream
 * that runs on the database's query executor. insert runs the adapter's INSERT OR REPLACE inside a
 * transaction.
 */
package app.data.dao;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Maybe;

import io.reactivex.Completable;

import io.reactivex.internal.operators.maybe.MaybeFromCallable;

import io.reactivex.Flowable;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import mapsettings.GlobalMapSettings;
import mapsettings.HereCopyrights;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Scheduler;

import w2.BaseFeatureLayer;

import z0.s_2;
import z0.t;
import z0.u_2;

public final class GlobalMapSettingsDaoImpl extends GlobalMapSettingsDao {
    public final RoomDatabase db;
    /**
     * Used both by insert binding and by the two read paths, so whatever its serializer writes
     * must parse back with hereCopyrightsType.
     */
    public final BaseFeatureLayer converter;
    public final EntityInsertionAdapter insertAdapter;

    public GlobalMapSettingsDaoImpl(RoomDatabase database) {
        this.db = database;
        this.converter = new BaseFeatureLayer();
        // Anonymous adapter whose bind fills the five placeholders in the column order of
        // createQuery, so the SQL and the bind indices must change together.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `GlobalMapSettings` (`id`,`mapboxStyleUrl`,`norrlandMapboxStyleUrl`,`hereCopyrights`,`hereCopyrightsUpdateTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                GlobalMapSettings settings = (GlobalMapSettings)value;
                if(settings.getId() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindLong(1, settings.getId());
                }
                if(settings.getMapboxStyleUrl() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, settings.getMapboxStyleUrl());
                }
                if(settings.getNorrlandMapboxStyleUrl() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, settings.getNorrlandMapboxStyleUrl());
                }
                HereCopyrights hereCopyrights = settings.getHereCopyrights();
                String s;
                if(hereCopyrights != null) {
                    s = GlobalMapSettingsDaoImpl.this.converter.serializer.toJson(hereCopyrights);
                }
                else {
                    s = null;
                }
                // The check is on s rather than on hereCopyrights, so a null result from the
                // serializer also leads to a NULL column.
                if(s == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, s);
                }
                if(settings.getHereCopyrightsUpdateTime() == null) {
                    statement.bindNull(5);
                    // The early return limits the bindLong below to non-null times.
                    return;
                }
                statement.bindLong(5, settings.getHereCopyrightsUpdateTime());
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public final Maybe<GlobalMapSettings> findById(Long id) {
        // Bound at call time; a null id binds NULL, which finds no row, so the Maybe completes
        // empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GlobalMapSettings WHERE id = ?", 1);
        if(id == null) {
            query.bindNull(1);
        }
        else {
            query.bindLong(1, id);
        }
        return Maybe.fromCallable(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GlobalMapSettings result;
                // Defaults to null, so a NULL update-time column leaves the entity's time null.
                Long updateTime = null;
                Cursor cursor = GlobalMapSettingsDaoImpl.this.db.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int mapboxStyleUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapboxStyleUrl");
                    int norrlandMapboxStyleUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "norrlandMapboxStyleUrl");
                    int hereCopyrightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hereCopyrights");
                    int hereCopyrightsUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hereCopyrightsUpdateTime");
                    // Only the first row is read.
                    if(cursor.moveToFirst()) {
                        GlobalMapSettings settings = new GlobalMapSettings();
                        // The id column is read but not stored on the entity
                        if(!cursor.isNull(idIndex)) {
                            cursor.getLong(idIndex);
                        }
                        settings.setMapboxStyleUrl((cursor.isNull(mapboxStyleUrlIndex) ? null : cursor.getString(mapboxStyleUrlIndex)));
                        settings.setNorrlandMapboxStyleUrl((cursor.isNull(norrlandMapboxStyleUrlIndex) ? null : cursor.getString(norrlandMapboxStyleUrlIndex)));
                        String hereCopyrightsText = cursor.isNull(hereCopyrightsIndex) ? null : cursor.getString(hereCopyrightsIndex);
                        BaseFeatureLayer converter = GlobalMapSettingsDaoImpl.this.converter;
                        settings.setHereCopyrights((HereCopyrights) (hereCopyrightsText != null ? converter.serializer.fromJson(hereCopyrightsText, converter.hereCopyrightsType) : null));
                        if(!cursor.isNull(hereCopyrightsUpdateTimeIndex)) {
                            updateTime = cursor.getLong(hereCopyrightsUpdateTimeIndex);
                        }
                        settings.setHereCopyrightsUpdateTime(updateTime);
                        result = settings;
                    }
                    else {
                        result = null;
                    }
                }
                finally {
                    // Closed in finally, so the cursor is released even when parsing or a column
                    // lookup throws.
                    cursor.close();
                }
                return result;
            }

            @Override
            public final void finalize() {
                // The bound query is held by this Callable and goes back to Room's pool only when
                // the Callable is finalized.
                query.release();
            }
        });
    }

    @Override
    public final Flowable<GlobalMapSettings> observeById(Long id) {
        // The query is bound once here and reused every time the callable below runs again, so
        // every emission is for the same id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GlobalMapSettings WHERE id = ?", 1);
        if(id == null) {
            query.bindNull(1);
        }
        else {
            query.bindLong(1, id);
        }
        RoomDatabase database = this.db;
        // These are the table names passed together with the database to the source built below.
        String[] tableNames = {"GlobalMapSettings"};
        // Same mapping as findById: returns null when no row matches.
        Callable callable = new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GlobalMapSettings result;
                Long updateTime = null;
                Cursor cursor = GlobalMapSettingsDaoImpl.this.db.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int mapboxStyleUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapboxStyleUrl");
                    int norrlandMapboxStyleUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "norrlandMapboxStyleUrl");
                    int hereCopyrightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hereCopyrights");
                    int hereCopyrightsUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hereCopyrightsUpdateTime");
                    if(cursor.moveToFirst()) {
                        GlobalMapSettings settings = new GlobalMapSettings();
                        // The id column is read but not stored on the entity
                        if(!cursor.isNull(idIndex)) {
                            cursor.getLong(idIndex);
                        }
                        settings.setMapboxStyleUrl((cursor.isNull(mapboxStyleUrlIndex) ? null : cursor.getString(mapboxStyleUrlIndex)));
                        settings.setNorrlandMapboxStyleUrl((cursor.isNull(norrlandMapboxStyleUrlIndex) ? null : cursor.getString(norrlandMapboxStyleUrlIndex)));
                        String hereCopyrightsText = cursor.isNull(hereCopyrightsIndex) ? null : cursor.getString(hereCopyrightsIndex);
                        BaseFeatureLayer converter = GlobalMapSettingsDaoImpl.this.converter;
                        settings.setHereCopyrights((HereCopyrights) (hereCopyrightsText != null ? converter.serializer.fromJson(hereCopyrightsText, converter.hereCopyrightsType) : null));
                        if(!cursor.isNull(hereCopyrightsUpdateTimeIndex)) {
                            updateTime = cursor.getLong(hereCopyrightsUpdateTimeIndex);
                        }
                        settings.setHereCopyrightsUpdateTime(updateTime);
                        result = settings;
                    }
                    else {
                        result = null;
                    }
                }
                finally {
                    cursor.close();
                }
                return result;
            }

            @Override
            public final void finalize() {
                query.release();
            }
        };
        // Flowable that re-runs the query on the database executor whenever the table changes
        Object rxValue = u_2.a;
        Executor queryExecutor = database.getQueryExecutor();
        Scheduler defaultScheduler = Schedulers.single();
        // Wraps Room's query executor, so subscription, cancellation and delivery of each item all
        // happen on that executor's threads rather than on the caller's.
        ExecutorScheduler scheduler = new ExecutorScheduler(queryExecutor, false);
        // Wraps the callable so each run yields a Maybe: a value when the row exists, and empty
        // when call returns null.
        MaybeFromCallable maybe = new MaybeFromCallable<>(callable);
        s_2 source = new s_2(tableNames, database);
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
        int capacity = Flowable.bufferSize();
        Objects.requireNonNull(strategy, "mode is null");
        // With LATEST, a subscriber that falls behind gets only the most recent pending item, and
        // older pending items are dropped.
        FlowableCreate create = new FlowableCreate<>(source, strategy);
        FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn<>(create, scheduler, false);
        // Cancellation moves onto the same scheduler, and observeOn hands each item to the mapping
        // step on it as well.
        Flowable flowable = new FlowableUnsubscribeOn<>(subscribeOn, scheduler).observeOn(scheduler);
        // The mapper is built around the query Maybe. Because it is passed to
        // FlowableFlatMapMaybe, it turns each upstream item into a MaybeSource.
        t mapper = new t(maybe);
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        // Merges the resulting Maybes with no concurrency limit. An empty Maybe adds no item, so a
        // missing row produces nothing rather than a null. With delayErrors false, the first error
        // from a query ends the whole Flowable.
        return new FlowableFlatMapMaybe<>(flowable, mapper, false, Integer.MAX_VALUE);
    }

    @Override
    public final Completable insert(GlobalMapSettings settings) {
        return Completable.fromCallable(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GlobalMapSettingsDaoImpl.this.db.beginTransaction();
                try {
                    // INSERT OR REPLACE runs inside a transaction, so a key conflict replaces the
                    // stored row. If the insert throws, the change is rolled back and the error is
                    // reported through the Completable.
                    GlobalMapSettingsDaoImpl.this.insertAdapter.insert(settings);
                    GlobalMapSettingsDaoImpl.this.db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    GlobalMapSettingsDaoImpl.this.db.endTransaction();
                }
            }
        });
    }
}
