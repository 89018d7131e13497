package sqlitesupport;

import android.content.Context;

/**
 * Opens one SQLite database as configured by {@link DatabaseConfigParams}.
 */
public interface DatabaseConfig {

    /**
     * Opens the database on first use, creating or upgrading it through the callback.
     */
    SupportDatabase getDatabase();

    /**
     * Makes a DatabaseConfig from params.
     */
    interface DatabaseConfigFactory {
        DatabaseConfig createConfig(DatabaseConfigParams configParams);
    }

    /**
     * Creates and upgrades the schema of the database, whose version it names.
     */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportDatabase db);

        public abstract void onUpgrade(SupportDatabase db, int oldVersion, int newVersion);
    }

    /**
     * What to open: a null name is an in-memory database.
     */
    final class DatabaseConfigParams {
        public final Context context;
        public final String name;
        public final Callback callback;
        public final boolean useNoBackupDirectory;

        public DatabaseConfigParams(Context context, String name, Callback callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
        }
    }
}
