/*
 * Reusable DELETE statement for the ZalvoTor row whose id equals its one parameter; callers
 * acquire, bind, run and release it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;


public final class ZalvoTorDeleteByIdAdapter extends SharedSQLiteStatement {
    public ZalvoTorDeleteByIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ZalvoTor WHERE id = ?";
    }
}
