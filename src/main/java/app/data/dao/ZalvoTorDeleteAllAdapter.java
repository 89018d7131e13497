package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;


/**
 * Shared statement that removes every ZalvoTor row. It takes no parameters.
 */
public final class ZalvoTorDeleteAllAdapter extends SharedSQLiteStatement {
    public ZalvoTorDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ZalvoTor";
    }
}
