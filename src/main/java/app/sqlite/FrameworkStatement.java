/*
 * Extends the binder adapter with the execute calls of a compiled platform statement, so one
 * object both binds arguments and runs the statement.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import sqlitesupport.SqlStatement;

public final class FrameworkStatement extends FrameworkProgram implements SqlStatement {
    public final SQLiteStatement statement;

    public FrameworkStatement(SQLiteStatement delegate) {
        super(delegate);
        // The subclass reference is kept because the base class stores only the program type,
        // which lacks the execute methods.
        this.statement = delegate;
    }

    @Override
    public final int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public final long executeInsert() {
        // Returns the new row ID, or -1 if the insert failed.
        return statement.executeInsert();
    }
}
