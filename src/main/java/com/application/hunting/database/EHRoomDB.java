/*
 * Declares the Room database that exposes the tracker, Garmin device and global map settings DAOs.
 * It hands out one process-wide instance, built lazily from the application context obtained
 * through ServiceLocator.
 */
package com.application.hunting.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import di.AppComponent;
import di.ServiceLocator;
import app.data.dao.GarminDeviceDao;
import app.data.dao.GlobalMapSettingsDao;
import app.data.dao.TrackerDao;

public abstract class EHRoomDB extends RoomDatabase {

    public static volatile EHRoomDB instance;

    public abstract TrackerDao getZalvoTorDao();
    public abstract GarminDeviceDao getGarminDeviceDao();
    public abstract GlobalMapSettingsDao getGlobalMapSettingsDao();

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first check see a fully
     * built instance. The second check inside the lock stops two threads that both saw null from
     * building two databases.
     */
    public static EHRoomDB getInstance() {
        if (instance == null) {
            synchronized (EHRoomDB.class) {
                if (instance == null) {
                    AppComponent appComponent = (AppComponent) ServiceLocator.getComponent();
                    // fallbackToDestructiveMigration means that a schema version change without a
                    // matching migration drops and recreates the tables, losing their rows.
                    instance = Room.databaseBuilder(
                            appComponent.getContext(),
                            EHRoomDB.class,
                            "easyhunt-room-db")
                            .fallbackToDestructiveMigration()
                            // The login and the map read and clear these tables on the main thread.
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }

        return instance;
    }

    public final void warmUp() {
        // Opens the database on an io thread and waits for it.
        io.reactivex.Completable.fromAction(() -> getOpenHelper().getWritableDatabase())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .blockingAwait();
    }

}
