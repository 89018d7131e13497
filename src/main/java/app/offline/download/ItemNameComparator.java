/*
 * Raw comparator that orders HuntingGroundItems by getField1Text, ignoring case.
 */
package app.offline.download;

import com.application.hunting.map.offline.adapters.HuntingGroundItem;

import java.util.Comparator;

public final class ItemNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        HuntingGroundItem item1 = (HuntingGroundItem) o1;
        HuntingGroundItem item2 = (HuntingGroundItem) o2;

        String name1 = item1.getField1Text();
        String name2 = item2.getField1Text();
        // For example, "alpha" against "Beta" gives a negative value. A non-item argument throws
        // ClassCastException, and a null name throws NullPointerException.
        return name1.compareToIgnoreCase(name2);
    }
}
