/*
 * Exposes a platform SQLite program through the support binder interface, so support queries and
 * statements can bind arguments to it. Each method forwards to the wrapped program, and bind
 * indices follow SQLite's 1-based numbering.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import sqlitesupport.ProgramBinder;

public class FrameworkProgram implements ProgramBinder {
    public final SQLiteProgram program;

    public FrameworkProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public final void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public final void close() {
        // Closing releases the wrapped program, so no further binds should be made after this
        // call.
        program.close();
    }

    @Override
    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void bindString(int index, String value) {
        program.bindString(index, value);
    }
}
