/*
 * Captures the type Map<String, List<HttpRequestError>> at runtime so Gson can decode it despite
 * erasure.
 */
package app.prefs;

import com.application.hunting.network.error.HttpRequestError;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class HttpErrorMapTypeToken extends TypeToken<Map<String, List<HttpRequestError>>> {
}
