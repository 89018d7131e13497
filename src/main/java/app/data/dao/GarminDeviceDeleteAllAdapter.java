package app.data.dao;

import androidx.room.RoomDatabase;

import z0.w_2;

/**
 * Has no placeholders and removes every row.
 */
public final class GarminDeviceDeleteAllAdapter extends w_2 {
    public GarminDeviceDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM GarminDevice";
    }
}
