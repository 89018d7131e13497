/*
 * Predicate that keeps map object items whose type equals the given MapObjectType, compared with
 * ==.
 */
package app.dialogs;

import com.application.hunting.map.MapObjectType;

import app.zalvotor.ui.MapObjectAdapter;
import functions.Function;

public final class MapObjectTypeFilter implements Function {

    public final MapObjectType mapObjectType;

    public MapObjectTypeFilter(MapObjectType mapObjectType) {
        this.mapObjectType = mapObjectType;
    }

    @Override
    public final Object apply(Object o) {
        MapObjectAdapter.MapObjectItem item = (MapObjectAdapter.MapObjectItem) o;
        return item.type == mapObjectType;
    }
}
