package sqlitesupport;

/**
 * A query that knows its SQL and binds its own arguments.
 */
public interface SqlQuery {

    String getSql();

    void bindTo(ProgramBinder binder);
}
