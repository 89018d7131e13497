package app.data.dao;

import android.database.Cursor;

import androidx.fragment.app.p_2;
import androidx.room.RoomDatabase;

import com.application.hunting.network.model.etracks.GarminDevice;

import e1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import z0.r_2;
import z0.u_2;

/**
 * Implements GarminDeviceDao over one RoomDatabase. Each write runs its statement between db.c()
 * and db.l(), and calls db.p() only after the statement has returned normally.
 */
public final class GarminDeviceDao2 extends GarminDeviceDao {
    public final RoomDatabase db;
    /**
     * Each adapter holds one fixed SQL string. The two delete adapters hand out a statement
     * through a() that must be given back through d().
     */
    public final GarminDeviceInsertAdapter insertAdapter;
    public final GarminDeviceDeleteByIdAdapter deleteByIdAdapter;
    public final GarminDeviceDeleteAllAdapter deleteAllAdapter;

    public GarminDeviceDao2(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new GarminDeviceInsertAdapter(database);
        new AtomicBoolean(false);
        this.deleteByIdAdapter = new GarminDeviceDeleteByIdAdapter(database);
        this.deleteAllAdapter = new GarminDeviceDeleteAllAdapter(database);
    }

    @Override
    public final sd.a_2 deleteAll() {
        return sd.a_2.a(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                // d(statement) sits in the finally block after db.l(), so the statement is handed
                // back whether A() succeeds or throws.
                f_2 statement = GarminDeviceDao2.this.deleteAllAdapter.a();
                GarminDeviceDao2.this.db.c();
                try {
                    statement.A();
                    // If A() throws, this is skipped and the finally block runs db.l() without a
                    // preceding p().
                    GarminDeviceDao2.this.db.p();
                    return null;
                }
                finally {
                    GarminDeviceDao2.this.db.l();
                    GarminDeviceDao2.this.deleteAllAdapter.d(statement);
                }
            }
        });
    }

    @Override
    public final sd.i_2<GarminDevice> getById(Long id) {
        r_2 query = r_2.e("SELECT * FROM GarminDevice WHERE id = ?", 1);
        if(id == null) {
            query.I(1);
        }
        else {
            query.h0(1, id);
        }
        return sd.i_2.c(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GarminDevice result;
                // Starts as null, so a NULL trackerName column leaves the device's trackerName
                // null.
                String trackerName = null;
                Cursor cursor = GarminDeviceDao2.this.db.o(query);
                try {
                    // Column positions are looked up by name, so the mapping does not depend on
                    // the order in which SELECT * returns the columns.
                    int idIndex = b1.b_2.a(cursor, "id");
                    int deviceModelIndex = b1.b_2.a(cursor, "deviceModel");
                    int deviceModelLabelIndex = b1.b_2.a(cursor, "deviceModelLabel");
                    int deviceNumberIndex = b1.b_2.a(cursor, "deviceNumber");
                    int manufacturerIdIndex = b1.b_2.a(cursor, "manufacturerId");
                    int modelNumberIndex = b1.b_2.a(cursor, "modelNumber");
                    int serialNumberIndex = b1.b_2.a(cursor, "serialNumber");
                    int nameIndex = b1.b_2.a(cursor, "name");
                    int trackerNameIndex = b1.b_2.a(cursor, "trackerName");
                    int numCollarsIndex = b1.b_2.a(cursor, "numCollars");
                    int keepConnectionOpenIndex = b1.b_2.a(cursor, "keepConnectionOpen");
                    // Only the first row is read. When nothing matches, the Callable returns null
                    // instead of throwing.
                    if(cursor.moveToFirst()) {
                        GarminDevice device = new GarminDevice();
                        device.setId((cursor.isNull(idIndex) ? null : cursor.getLong(idIndex)));
                        device.setDeviceModel((cursor.isNull(deviceModelIndex) ? null : cursor.getString(deviceModelIndex)));
                        device.setDeviceModelLabel((cursor.isNull(deviceModelLabelIndex) ? null : cursor.getString(deviceModelLabelIndex)));
                        // deviceNumber, manufacturerId, modelNumber, numCollars and
                        // keepConnectionOpen are read without an isNull check, unlike the text
                        // columns and id.
                        device.setDeviceNumber(cursor.getLong(deviceNumberIndex));
                        device.setManufacturerId(cursor.getInt(manufacturerIdIndex));
                        device.setModelNumber(cursor.getInt(modelNumberIndex));
                        device.setSerialNumber((cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex)));
                        device.setName((cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                        if(!cursor.isNull(trackerNameIndex)) {
                            trackerName = cursor.getString(trackerNameIndex);
                        }
                        device.setTrackerName(trackerName);
                        device.setNumCollars(cursor.getInt(numCollarsIndex));
                        // Any nonzero stored value means true. The insert adapter only ever writes
                        // 1 or 0.
                        boolean keepConnectionOpen = true;
                        if(cursor.getInt(keepConnectionOpenIndex) == 0) {
                            keepConnectionOpen = false;
                        }
                        device.setKeepConnectionOpen(keepConnectionOpen);
                        result = device;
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
                // The query is built once outside the Callable and reused by every call(), so h()
                // waits for finalize instead of running in the finally block after each read.
                query.h();
            }
        });
    }

    @Override
    public final p_2 getAll() {
        r_2 query = r_2.e("SELECT * FROM GarminDevice", 0);
        return u_2.a(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                Cursor cursor = GarminDeviceDao2.this.db.o(query);
                try {
                    int idIndex = b1.b_2.a(cursor, "id");
                    int deviceModelIndex = b1.b_2.a(cursor, "deviceModel");
                    int deviceModelLabelIndex = b1.b_2.a(cursor, "deviceModelLabel");
                    int deviceNumberIndex = b1.b_2.a(cursor, "deviceNumber");
                    int manufacturerIdIndex = b1.b_2.a(cursor, "manufacturerId");
                    int modelNumberIndex = b1.b_2.a(cursor, "modelNumber");
                    int serialNumberIndex = b1.b_2.a(cursor, "serialNumber");
                    int nameIndex = b1.b_2.a(cursor, "name");
                    int trackerNameIndex = b1.b_2.a(cursor, "trackerName");
                    int numCollarsIndex = b1.b_2.a(cursor, "numCollars");
                    int keepConnectionOpenIndex = b1.b_2.a(cursor, "keepConnectionOpen");
                    // The list is sized to the row count. An empty table gives an empty list,
                    // never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // moveToNext from the cursor's starting position visits every row exactly
                    // once, including the first.
                    while(cursor.moveToNext()) {
                        GarminDevice device = new GarminDevice();
                        device.setId((cursor.isNull(idIndex) ? null : cursor.getLong(idIndex)));
                        device.setDeviceModel((cursor.isNull(deviceModelIndex) ? null : cursor.getString(deviceModelIndex)));
                        device.setDeviceModelLabel((cursor.isNull(deviceModelLabelIndex) ? null : cursor.getString(deviceModelLabelIndex)));
                        device.setDeviceNumber(cursor.getLong(deviceNumberIndex));
                        device.setManufacturerId(cursor.getInt(manufacturerIdIndex));
                        device.setModelNumber(cursor.getInt(modelNumberIndex));
                        device.setSerialNumber((cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex)));
                        device.setName((cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                        device.setTrackerName((cursor.isNull(trackerNameIndex) ? null : cursor.getString(trackerNameIndex)));
                        device.setNumCollars(cursor.getInt(numCollarsIndex));
                        device.setKeepConnectionOpen(cursor.getInt(keepConnectionOpenIndex) != 0);
                        list.add(device);
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The same reasoning as in getById applies: the query outlives each call(), so h()
                // runs only when the Callable is collected.
                query.h();
            }
        });
    }

    @Override
    public final sd.a_2 insert(GarminDevice device) {
        return sd.a_2.a(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GarminDeviceDao2.this.db.c();
                try {
                    GarminDeviceDao2.this.insertAdapter.g(device);
                    GarminDeviceDao2.this.db.p();
                    return null;
                }
                finally {
                    GarminDeviceDao2.this.db.l();
                }
            }
        });
    }

    @Override
    public final sd.a_2 insertAll(List<GarminDevice> devices) {
        return sd.a_2.a(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GarminDeviceDao2.this.db.c();
                try {
                    GarminDeviceDao2.this.insertAdapter.f(devices);
                    GarminDeviceDao2.this.db.p();
                    return null;
                }
                finally {
                    GarminDeviceDao2.this.db.l();
                }
            }
        });
    }

    @Override
    public final sd.a_2 deleteById(Long id) {
        return sd.a_2.a(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                f_2 statement = GarminDeviceDao2.this.deleteByIdAdapter.a();
                Long deviceId = id;
                if(deviceId == null) {
                    statement.I(1);
                }
                else {
                    statement.h0(1, deviceId);
                }
                GarminDeviceDao2.this.db.c();
                try {
                    statement.A();
                    GarminDeviceDao2.this.db.p();
                    return null;
                }
                finally {
                    GarminDeviceDao2.this.db.l();
                    GarminDeviceDao2.this.deleteByIdAdapter.d(statement);
                }
            }
        });
    }

    @Override
    public final void replaceAll(List<GarminDevice> devices) {
        this.db.c();
        try {
            this.deleteAll().c();
            this.insertAll(devices).c();
            this.db.p();
        }
        finally {
            this.db.l();
        }
    }
}
