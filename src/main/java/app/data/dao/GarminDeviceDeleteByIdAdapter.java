/*
 * Shared Room statement that deletes the GarminDevice row whose id equals parameter 1. A NULL
 * binding matches no row.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;


public final class GarminDeviceDeleteByIdAdapter extends SharedSQLiteStatement {
    public GarminDeviceDeleteByIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM GarminDevice WHERE id = ?";
    }
}
