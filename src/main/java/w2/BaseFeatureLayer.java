package w2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import mapsettings.HereCopyrights;

/**
 * Room type converter for the hereCopyrights column of GlobalMapSettings: the object is stored as
 * JSON text.
 */
public final class BaseFeatureLayer {
    public final Gson serializer = new Gson();
    public final Type hereCopyrightsType = new TypeToken<HereCopyrights>() {
    }.getType();
}
