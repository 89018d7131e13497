/*
 * Turns a pick in a checkable list of users into a UserIdKey event on the app event bus.
 * Reselecting an item does nothing.
 */
package app.team.ui;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHUser;

import app.dao.keys.UserIdKey;
import app.zalvotor.ui.CheckableListAdapter;

import java.util.List;

public final class ItemPickedListener implements CheckableListAdapter.CheckableListener {
    public final List<EHUser> items;

    public ItemPickedListener(List<EHUser> items) {
        this.items = items;
    }

    /**
     * The position indexes the list given at construction, so it must follow the adapter's order;
     * an out-of-range position throws from List.get.
     */
    @Override
    public final void onItemPicked(int position) {

        // find item
        EHUser user = items.get(position);

        // notify other listeners of event
        EasyhuntApp.eventBus.post(new UserIdKey(user.getId()));
    }

    @Override
    public final void onItemReselected(int position) {
    }
}
