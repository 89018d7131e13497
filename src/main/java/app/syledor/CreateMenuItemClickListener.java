/*
 * Handles the attachment popup menu of the create-conversation fragment, sending gallery and
 * camera choices to its photoPicker.
 */
package app.syledor;

import android.view.MenuItem;

import com.application.hunting.R;
import com.application.hunting.syledor.SyledorCreateFragment;

public final class CreateMenuItemClickListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    public final SyledorCreateFragment fragment;

    public CreateMenuItemClickListener(SyledorCreateFragment syledorCreateFragment) {
        fragment = syledorCreateFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_choose_from_gallery:
                fragment.photoPicker.chooseFromGallery(fragment);
                return true;

            case R.id.action_take_photo:
                fragment.photoPicker.takePhoto(fragment);
                return true;

            // Cancel returns true with no action, which marks the click as handled.
            case R.id.action_cancel:
                return true;
        }
        // Unknown item ids return false, leaving the click unhandled for other handlers.
        return false;
    }
}
