/*
 * Forwards picks from a MenuChoiceAdapter to its menu click listener. It maps the row index to the
 * MenuItem at the same position in items and forwards only when that item is enabled. Reselections
 * are ignored.
 */
package app.zalvotor.ui;

import android.view.MenuItem;

public final class MenuSelectionListener implements CheckableListAdapter.CheckableListener {

    public final MenuChoiceAdapter owner;

    public MenuSelectionListener(MenuChoiceAdapter ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onItemReselected(int index) {

    }

    @Override
    public void onItemPicked(int index) {
        if (owner.listener2 != null) {
            MenuItem item = owner.items.get(index);
            if (item.isEnabled()) {
                owner.listener2.onMenuItemClick(item);
            }
        }
    }

}
