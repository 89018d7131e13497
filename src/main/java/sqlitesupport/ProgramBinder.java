package sqlitesupport;

import java.io.Closeable;

/**
 * Binds values to the ? placeholders of a compiled SQL program; indexes start at 1.
 */
public interface ProgramBinder extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
