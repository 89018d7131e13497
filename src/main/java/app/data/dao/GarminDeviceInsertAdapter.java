/*
 * Binds one GarminDevice into an INSERT OR REPLACE statement for the GarminDevice table. Room's
 * EntityInsertionAdapter compiles the SQL from createQuery and calls bind for each entity it
 * inserts.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import androidx.room.RoomDatabase;

import com.application.hunting.network.model.etracks.GarminDevice;


public final class GarminDeviceInsertAdapter extends EntityInsertionAdapter {
    public GarminDeviceInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The eleven placeholders follow the same order as bind indices 1 to 11 below. A row that
        // conflicts on a unique or primary key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `GarminDevice` (`id`,`deviceModel`,`deviceModelLabel`,`deviceNumber`,`manufacturerId`,`modelNumber`,`serialNumber`,`name`,`trackerName`,`numCollars`,`keepConnectionOpen`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        GarminDevice device = (GarminDevice)value;
        // Nullable fields bind NULL explicitly, because unboxing a null id for bindLong would
        // throw NullPointerException.
        if(device.getId() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindLong(1, device.getId());
        }
        if(device.getDeviceModel() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, device.getDeviceModel());
        }
        if(device.getDeviceModelLabel() == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, device.getDeviceModelLabel());
        }
        // Fields with primitive getters are bound directly, and int values widen to long.
        statement.bindLong(4, device.getDeviceNumber());
        statement.bindLong(5, device.getManufacturerId());
        statement.bindLong(6, device.getModelNumber());
        if(device.getSerialNumber() == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindString(7, device.getSerialNumber());
        }
        if(device.getName() == null) {
            statement.bindNull(8);
        }
        else {
            statement.bindString(8, device.getName());
        }
        if(device.getTrackerName() == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(9, device.getTrackerName());
        }
        statement.bindLong(10, device.getNumCollars());
        // The boolean is stored as 1 or 0, which matches the reader's rule that any nonzero value
        // means true.
        statement.bindLong(11, (long) (device.isKeepConnectionOpen() ? 1 : 0));
    }
}
