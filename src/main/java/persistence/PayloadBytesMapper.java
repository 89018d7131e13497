package persistence;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Joins the byte chunks in column 0 of every row of a {@link android.database.Cursor}, in row
 * order, into one array; no rows give an empty array.
 */
public final class PayloadBytesMapper implements SqliteEventStore.SqlFunction {

    public static final PayloadBytesMapper INSTANCE = new PayloadBytesMapper();

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ArrayList<byte[]> chunks = new ArrayList<>();
        int totalLength = 0;
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            chunks.add(chunk);
            totalLength += chunk.length;
        }
        byte[] bytes = new byte[totalLength];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
        }
        return bytes;
    }
}
