package com.application.hunting.database;

import androidx.appcompat.widget.u0_2;
import androidx.room.RoomDatabase;

import app.AppComponent;
import app.ServiceLocator;
import app.data.dao.GarminDeviceDao;
import app.data.dao.GlobalMapSettingsDao;
import app.data.dao.TrackerDao;

public abstract class EHRoomDB extends RoomDatabase {

    /**
     * The field is volatile so a thread that passes the unlocked check sees a fully built
     * instance.
     */
    public static volatile EHRoomDB instance;

    public abstract TrackerDao getZalvoTorDao();
    public abstract GarminDeviceDao getGarminDeviceDao();
    public abstract GlobalMapSettingsDao getGlobalMapSettingsDao();

    /**
     * The first check avoids taking the lock once the database exists. The second check, inside
     * the lock, stops two threads from both building it.
     */
    public static EHRoomDB getInstance() {
        if (instance == null) {
            synchronized (EHRoomDB.class) {
                if (instance == null) {
                    AppComponent appComponent = (AppComponent) ServiceLocator.getInstance();
                    RoomDatabase.a_2 builder = androidx.room.c_2.a(
                            appComponent.getContext(),
                            EHRoomDB.class,
                            "easyhunt-room-db");
                    builder.j = false;
                    builder.k_3 = true;
                    instance = (EHRoomDB) builder.b();
                }
            }
        }

        return instance;
    }

    public final void warmUp() {
        sd.a_2 obs = sd.a_2.b(new u0_2(this, 1))
                .f(me.a_2.c);

        zd.c_2 subscriber = new zd.c_2<>();
        obs.d(subscriber);
        subscriber.a();
    }

}
