/*
 * Cursor factory that lets a support query bind its own arguments to the compiled platform query,
 * then builds a standard SQLite cursor over it.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import sqlitesupport.SqlQuery;

public final class CallbackCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SqlQuery sqlQuery;

    public CallbackCursorFactory(SqlQuery value) {
        this.sqlQuery = value;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery query) {
        // Let the query bind its arguments before the cursor is created
        sqlQuery.bindTo(new FrameworkProgram(query));
        // The cursor runs the query with the arguments already bound above.
        return new SQLiteCursor(cursorDriver, editTable, query);
    }
}
