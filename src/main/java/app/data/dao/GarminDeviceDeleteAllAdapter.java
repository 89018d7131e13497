/*
 * Shared Room statement that deletes every GarminDevice row. Callers acquire it, execute it, then
 * release it for reuse.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;


public final class GarminDeviceDeleteAllAdapter extends SharedSQLiteStatement {
    public GarminDeviceDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM GarminDevice";
    }
}
