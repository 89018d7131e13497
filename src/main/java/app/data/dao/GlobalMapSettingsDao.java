/*
 * Declares the lookup, observation and insert operations for GlobalMapSettings, each returning a
 * deferred Rx type that an implementation supplies.
 */
package app.data.dao;

import io.reactivex.Maybe;

import io.reactivex.Completable;

import io.reactivex.Flowable;

import mapsettings.GlobalMapSettings;

public abstract class GlobalMapSettingsDao {
    public abstract Maybe<GlobalMapSettings> findById(Long id);

    public abstract Flowable<GlobalMapSettings> observeById(Long id);

    public abstract Completable insert(GlobalMapSettings settings);
}
