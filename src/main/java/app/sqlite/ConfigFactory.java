/*
 * Builds a platform database config from the given config parameters, passing them on field by
 * field.
 */
package app.sqlite;

import sqlitesupport.DatabaseConfig;

public final class ConfigFactory implements DatabaseConfig.DatabaseConfigFactory {
    @Override
    public final DatabaseConfig createConfig(DatabaseConfig.DatabaseConfigParams configParams) {
        return new FrameworkDatabaseConfig(configParams.context, configParams.name, configParams.callback, configParams.useNoBackupDirectory);
    }
}
