/*
 * Handles the profile photo popup menu of EditCurrentUserFragment: the gallery and camera items
 * start the matching flow on the fragment's imageHelper and pass the fragment itself.
 */
package app.ui.common;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.application.hunting.R;
import com.application.hunting.ui.EditCurrentUserFragment;

/**
 * Menu Item Click Listener - Open new Photo | Take New Photo | Cancel
 */
public final class PhotoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final EditCurrentUserFragment fragment;

    public PhotoMenuItemListener(EditCurrentUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_choose_from_gallery:
                fragment.imageHelper.chooseFromGallery(fragment);
                return true;
            case R.id.action_take_photo:
                fragment.imageHelper.takePhoto(fragment);
                return true;
            // Cancel consumes the click without doing anything, while any id not listed falls
            // through to return false so the menu treats it as unhandled.
            case R.id.action_cancel:
                return true;
        }
        return false;
    }
}
