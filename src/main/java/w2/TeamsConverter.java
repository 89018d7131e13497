package w2;

import com.application.hunting.network.model.etracks.ZalvoTor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter for the teams column of ZalvoTor: the list is stored as JSON text.
 */
public final class TeamsConverter {
    public final Gson serializer = new Gson();
    public final Type type = new TypeToken<List<ZalvoTor.Team>>() {
    }.getType();

    /**
     * A NULL column gives a null list.
     */
    public final List<ZalvoTor.Team> toList(String json) {
        if (json == null) {
            return null;
        }
        return serializer.fromJson(json, type);
    }
}
