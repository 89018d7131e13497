/*
 * Orders map object search results by type order, then online before offline, then title, ignoring
 * case.
 */
package app.dialogs;

import com.application.hunting.utils.IdleUtils;

import app.zalvotor.ui.MapObjectAdapter;

import java.util.Comparator;

public final class SearchResultComparator implements Comparator {
    public final String buildSortKey(MapObjectAdapter.MapObjectItem item) {
        // Example: order 5, online, "Tower" gives "10050Tower", and offline gives "10051Tower", so
        // online items sort first within a type. Adding 1000 keeps orders 0 to 8999 at four
        // digits, so string order matches numeric order.
        return String.format("%s%s%s", (item.type.getSearchResultsOrder()) + 1000,
                item.state == null || item.state == IdleUtils.IdleState.OFFLINE ? 1 : 0,
                item.title);
    }

    @Override
    public final int compare(Object item1, Object item2) {
        return buildSortKey((MapObjectAdapter.MapObjectItem) item1)
                .compareToIgnoreCase(buildSortKey((MapObjectAdapter.MapObjectItem) item2));
    }
}
