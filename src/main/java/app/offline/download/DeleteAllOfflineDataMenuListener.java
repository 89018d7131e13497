/*
 * Click handler for the hunting grounds options popup. Only the delete-all-offline-data item is
 * handled, and it asks the presenter's view to confirm the deletion instead of deleting anything
 * itself.
 */
package app.offline.download;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.application.hunting.R;

import app.mvp.BasePresenter;

public final class DeleteAllOfflineDataMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HuntingGroundsFragment hostFragment;

    public DeleteAllOfflineDataMenuListener(HuntingGroundsFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        HuntingGroundsFragment fragment = hostFragment;
        boolean result;
        if (item.getItemId() == R.id.action_delete_all_offline_data) {
            BasePresenter presenter = fragment.presenter;
            // The view is used only while it is attached to the presenter. When it is detached
            // nothing is shown, but the click still counts as handled.
            if (presenter.isViewAttached()) {
                ((HuntingGroundsView) presenter.view).confirmDeleteAllOfflineData();
            }
            result = true;
        } else {
            // Any other menu item returns false, marking the click as not handled.
            result = false;
        }
        return result;
    }
}
