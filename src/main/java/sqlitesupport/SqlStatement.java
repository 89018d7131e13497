package sqlitesupport;

/**
 * A compiled statement that changes rows.
 */
public interface SqlStatement extends ProgramBinder {

    /**
     * @return the number of rows changed.
     */
    int executeUpdateDelete();

    /**
     * @return the row id of the inserted row, or -1 when the insert fails.
     */
    long executeInsert();
}
