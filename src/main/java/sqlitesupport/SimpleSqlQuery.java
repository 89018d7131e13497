/*
 * Pairs an SQL string with an optional argument array and binds each argument by its runtime type
 * to the matching typed bind call.
 */
package sqlitesupport;

/**
 * A query given as plain SQL, optionally with arguments bound in order.
 */
public final class SimpleSqlQuery implements SqlQuery {

    public final String sql;
    /**
     * Null means no arguments, and bindTo then binds nothing.
     */
    public final Object[] args;

    public SimpleSqlQuery(String sql) {
        this(sql, null);
    }

    public SimpleSqlQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(ProgramBinder binder) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // Placeholders start at 1, so args[0] binds to index 1 and args[2] to index 3.
            int index = i + 1;
            if (arg == null) {
                binder.bindNull(index);
            } else if (arg instanceof byte[]) {
                binder.bindBlob(index, (byte[]) arg);
            } else if (arg instanceof Float || arg instanceof Double) {
                binder.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                binder.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                // Booleans are stored as integers, true as 1 and false as 0.
                binder.bindLong(index, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof String) {
                binder.bindString(index, (String) arg);
            } else {
                // Any other type, such as a Character, throws, and the arguments before it stay
                // bound.
                throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                        + " Supported types: null, byte[], float, double, long, int, short, byte, string");
            }
        }
    }
}
