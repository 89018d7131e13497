package app.data.dao;

import androidx.room.RoomDatabase;

import com.application.hunting.network.model.etracks.GarminDevice;

import e1.f_2;

/**
 * Binds one GarminDevice to the eleven placeholders. Bind positions 1 to 11 must follow the column
 * order in c().
 */
public final class GarminDeviceInsertAdapter extends z0.i_2 {
    public GarminDeviceInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        // OR REPLACE turns a clash on an existing key into an overwrite of that row instead of an
        // error.
        return "INSERT OR REPLACE INTO `GarminDevice` (`id`,`deviceModel`,`deviceModelLabel`,`deviceNumber`,`manufacturerId`,`modelNumber`,`serialNumber`,`name`,`trackerName`,`numCollars`,`keepConnectionOpen`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object value) {
        GarminDevice device = (GarminDevice)value;
        if(device.getId() == null) {
            statement.I(1);
        }
        else {
            statement.h0(1, device.getId());
        }
        if(device.getDeviceModel() == null) {
            statement.I(2);
        }
        else {
            statement.u(2, device.getDeviceModel());
        }
        if(device.getDeviceModelLabel() == null) {
            statement.I(3);
        }
        else {
            statement.u(3, device.getDeviceModelLabel());
        }
        // Numeric fields are bound on every insert, with no null branch.
        statement.h0(4, device.getDeviceNumber());
        statement.h0(5, device.getManufacturerId());
        statement.h0(6, device.getModelNumber());
        if(device.getSerialNumber() == null) {
            statement.I(7);
        }
        else {
            statement.u(7, device.getSerialNumber());
        }
        if(device.getName() == null) {
            statement.I(8);
        }
        else {
            statement.u(8, device.getName());
        }
        if(device.getTrackerName() == null) {
            statement.I(9);
        }
        else {
            statement.u(9, device.getTrackerName());
        }
        statement.h0(10, device.getNumCollars());
        // Stored as 1 or 0. The readers treat any nonzero value as true.
        statement.h0(11, (long) (device.isKeepConnectionOpen() ? 1 : 0));
    }
}
