package app.helpers;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Holds one Gson with default settings; screens use it to keep entities as JSON strings in
 * arguments and saved state.
 */
public final class JsonParser {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
