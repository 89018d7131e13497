package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import sqlitesupport.DatabaseConfig;
import sqlitesupport.SupportDatabase;

/**
 * Opens the database through a framework SQLiteOpenHelper and hands it out as a FrameworkDatabase.
 * With useNoBackupDirectory a named database lives in the no-backup files directory.
 */
public final class FrameworkDatabaseConfig extends SQLiteOpenHelper implements DatabaseConfig {

    public final DatabaseConfig.Callback callback;

    public FrameworkDatabaseConfig(Context context, String name, DatabaseConfig.Callback callback, boolean useNoBackupDirectory) {
        super(context, name != null && useNoBackupDirectory
                ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name, null, callback.version);
        this.callback = callback;
    }

    @Override
    public SupportDatabase getDatabase() {
        return new FrameworkDatabase(super.getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new FrameworkDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new FrameworkDatabase(db), oldVersion, newVersion);
    }
}
