/*
 * Defines the database operations the rest of the code needs: queries, compiled statements, plain
 * SQL, transactions and state checks.
 */
package sqlitesupport;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * A SQLite database seen through queries that bind their own arguments.
 */
public interface SupportDatabase extends Closeable {

    /**
     * The query binds its own arguments through bindTo, as SimpleSqlQuery does.
     */
    Cursor rawQueryWithFactory(SqlQuery query);

    Cursor rawQuery(String query);

    SqlStatement compileStatement(String sql);

    void execSql(String sql) throws SQLException;

    void execSqlWithArgs(String sql, Object[] args) throws SQLException;

    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    String getPath();

    List<Pair<String, String>> getAttachedDbs();
}
