/*
 * Reads and writes single keys in download metadata held as the UTF-8 bytes of a JSON object. Any
 * parse or lookup failure becomes a null read or an unchanged write.
 */
package app.offline.download;

import org.json.JSONObject;

public final class MetadataUtils {

    public static Object readMetadataValue(byte[] metadata, String key) {
        JSONObject jsonObject = null;
        Object result = null;
        try {
            jsonObject = new JSONObject(new String(metadata, "UTF-8"));
        } catch (Exception ex) {
            // unreadable metadata yields null
        }

        if (jsonObject != null) {
            try {
                // get throws for an absent key; the catch turns that into null, so a caller can't
                // tell a missing key from unreadable bytes.
                result = jsonObject.get(key);
            } catch (Exception ex) {
                // missing key yields null
            }
        }

        return result;
    }

    public static <T> byte[] writeMetadataValue(byte[] metadata, String key, T value) {
        JSONObject jsonObject = null;
        byte[] result = null;
        try {
            jsonObject = new JSONObject(new String(metadata, "UTF-8"));
        } catch (Exception ex) {
            // unreadable metadata is returned unchanged
        }

        if (jsonObject != null) {
            try {
                jsonObject.put(key, value);
                result = jsonObject.toString().getBytes("UTF-8");
            } catch (Exception ex) {
                // on failure the original metadata is returned
            }
        }

        // Example: the bytes of {"a":1} with key "b" and value 2 yield new bytes holding both
        // keys. If the bytes don't parse, the same array comes back.
        return result != null ? result : metadata;
    }
}
