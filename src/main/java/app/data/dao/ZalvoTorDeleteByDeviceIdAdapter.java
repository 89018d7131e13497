/*
 * Reusable DELETE statement for ZalvoTor rows whose deviceId equals its one parameter; callers
 * acquire, bind, run and release it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;


public final class ZalvoTorDeleteByDeviceIdAdapter extends SharedSQLiteStatement {
    public ZalvoTorDeleteByDeviceIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ZalvoTor WHERE deviceId = ?";
    }
}
