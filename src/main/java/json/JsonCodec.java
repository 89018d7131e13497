/*
 * Wraps one Gson instance with default settings, reused by every call.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads and writes JSON with Gson's default settings.
 */
public final class JsonCodec {
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Takes a Type so generic targets, like a List of elements, keep their element type.
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
