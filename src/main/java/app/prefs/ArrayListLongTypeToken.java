/*
 * Captures the generic type ArrayList<Long> for Gson, which erasure would otherwise lose.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ArrayListLongTypeToken extends TypeToken<ArrayList<Long>> {
}
