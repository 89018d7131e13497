/*
 * Adapts a platform SQLite database to the support database interface. Most methods forward
 * directly to the wrapped database. Queries go through a callback cursor factory, so each query
 * object binds its own arguments. Compiled statements come back wrapped in a support-statement
 * adapter.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import sqlitesupport.SimpleSqlQuery;
import sqlitesupport.SqlQuery;
import sqlitesupport.SqlStatement;
import sqlitesupport.SupportDatabase;

import java.io.IOException;
import java.util.List;

public final class FrameworkDatabase implements SupportDatabase {
    /**
     * Empty selection arguments are passed because arguments are bound by the query through the
     * cursor factory, not by the platform call.
     */
    public static final String[] NO_ARGS = new String[0];
    public final SQLiteDatabase database;

    public FrameworkDatabase(SQLiteDatabase db) {
        this.database = db;
    }

    @Override
    public final Cursor rawQueryWithFactory(SqlQuery query) {
        // The factory's newCursor runs while the query is being prepared, which binds the query's
        // arguments before the cursor runs.
        return database.rawQueryWithFactory(new CallbackCursorFactory(query), query.getSql(), NO_ARGS, null);
    }

    @Override
    public final boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    @Override
    public final SqlStatement compileStatement(String value) {
        return new FrameworkStatement(database.compileStatement(value));
    }

    @Override
    public final Cursor rawQuery(String query) {
        // A plain SQL string is wrapped in a simple query, so it follows the same factory path as
        // any other query.
        return rawQueryWithFactory(new SimpleSqlQuery(query));
    }

    @Override
    public final String getPath() {
        return database.getPath();
    }

    @Override
    public final boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public final void close() throws IOException {
        database.close();
    }

    @Override
    public final boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public final void endTransaction() {
        // Changes are committed only if setTransactionSuccessful was called since the matching
        // begin; otherwise the platform rolls them back.
        database.endTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public final void execSqlWithArgs(String value, Object[] objects) throws SQLException {
        // The values in objects fill the statement's ? placeholders in order.
        database.execSQL(value, objects);
    }

    @Override
    public final void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    @Override
    public final List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public final void execSql(String value) throws SQLException {
        database.execSQL(value);
    }
}
