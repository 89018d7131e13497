/*
 * Handles clicks in the popup menu of a dog details screen. Edit posts an EditDogEvent with the
 * fragment's dog argument on the app event bus, and delete asks the presenter's view to confirm
 * the deletion.
 */
package app.team.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import teamevents.EditDogEvent;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.team.members.DogDetailsFragment;

public final class DogMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final DogDetailsFragment dogDetailsFragment;

    /** Constructor. */
    public DogMenuItemClickListener(DogDetailsFragment fragment) {
        this.dogDetailsFragment = fragment;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        boolean handled = true;
        int id = menuItem.getItemId();
        if (id == R.id.action_edit) {
            EasyhuntApp.eventBus.post(new EditDogEvent(dogDetailsFragment.getDogArgument()));
        } else if (id == R.id.action_delete) {
            // The view is cast and called only while the presenter reports it attached. Otherwise
            // the delete item is still reported as handled but does nothing.
            if (dogDetailsFragment.presenter.isViewAttached()) {
                ((DogDetailsView) dogDetailsFragment.presenter.view).confirmDelete();
            }
        } else {
            // Any other item id returns false, which leaves the click to other handlers.
            handled = false;
        }
        return handled;
    }
}
