package app.prefs;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Concrete subclass, so the type argument List<Long> is kept in class metadata.
 */
public final class LongListTypeToken extends TypeToken<List<Long>> {
}
