package app.data.dao;

import androidx.room.RoomDatabase;

import z0.w_2;

/**
 * Its one placeholder is bound at index 1 by deleteById.
 */
public final class GarminDeviceDeleteByIdAdapter extends w_2 {
    public GarminDeviceDeleteByIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM GarminDevice WHERE id = ?";
    }
}
