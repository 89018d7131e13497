/*
 * Handles the get-photo popup of StandEditDialog. The gallery and camera items go to its
 * imagePicker with the dialog as host, and the cancel item only closes the menu.
 */
package app.dialogs;

import android.view.MenuItem;

import com.application.hunting.R;
import com.application.hunting.dialogs.StandEditDialog;

public final class PhotoMenuItemClickListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final StandEditDialog dialog;

    public PhotoMenuItemClickListener(final StandEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        StandEditDialog dialog = this.dialog;
        switch (item.getItemId()) {
            case R.id.action_choose_from_gallery:
                dialog.imagePicker.chooseFromGallery(dialog);
                return true;
            case R.id.action_take_photo:
                dialog.imagePicker.takePhoto(dialog);
                return true;
            case R.id.action_cancel:
                // Returning true marks the item as handled, and any item not listed here returns
                // false.
                return true;
        }
        return false;
    }
}
