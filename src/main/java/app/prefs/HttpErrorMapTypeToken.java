package app.prefs;

import com.application.hunting.network.error.HttpRequestError;

import pb.a_2;

import java.util.List;
import java.util.Map;

/**
 * Concrete subclass, so the nested map and list type arguments stay available at runtime.
 */
public final class HttpErrorMapTypeToken extends a_2<Map<String, List<HttpRequestError>>> {
}
