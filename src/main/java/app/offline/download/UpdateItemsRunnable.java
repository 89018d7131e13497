/*
 * Runnable posted by HuntingGroundsFragment.updateItems that sets the item list on the fragment's
 * recycler adapter when it runs.
 */
package app.offline.download;

import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;

import java.util.List;

import adapters.HuntingGroundsAdapter;

public final class UpdateItemsRunnable implements Runnable {
    public final HuntingGroundsFragment fragment;
    public final List items;

    public UpdateItemsRunnable(HuntingGroundsFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // The adapter is read at run time; when none is set, the items are dropped.
        ItemsAdapter adapter = (HuntingGroundsAdapter) fragment.binding.formHeaderFragment.getAdapter();
        if (adapter != null) {
            adapter.setItems(items);
        }
    }
}
