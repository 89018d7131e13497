/*
 * Turns game-area objects into list items for a recycler adapter and also exposes a static helper
 * that removes one preference key. The shared INSTANCE holds no state. Prefs uses removeKey to
 * clear its role and premium flags.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.dao.EHGameArea;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;

public final class HuntingGroundItemFactory implements Item.Converter {

    public static final HuntingGroundItemFactory INSTANCE = new HuntingGroundItemFactory();

    public static void removeKey(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public Item convert(Object object) {
        // The cast throws ClassCastException for anything other than an EHGameArea.
        EHGameArea EHGameArea = (EHGameArea) object;
        return new HuntingGroundItem(EHGameArea);
    }
}
