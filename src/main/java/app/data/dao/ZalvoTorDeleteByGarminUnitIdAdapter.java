/*
 * Reusable DELETE statement for ZalvoTor rows whose garminUnitId equals its one parameter; callers
 * acquire, bind, run and release it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;


public final class ZalvoTorDeleteByGarminUnitIdAdapter extends SharedSQLiteStatement {
    public ZalvoTorDeleteByGarminUnitIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ZalvoTor WHERE garminUnitId = ?";
    }
}
