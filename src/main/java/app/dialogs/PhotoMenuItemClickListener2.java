/*
 * Handles the symbol dialog's photo popup menu by passing the dialog to its photoHelper to pick a
 * gallery image or to take a photo.
 */
package app.dialogs;

import android.view.MenuItem;

import com.application.hunting.R;
import com.application.hunting.dialogs.SymbolDialog;

/**
* Dialog photo menu item click listener
* */
public final class PhotoMenuItemClickListener2 implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final SymbolDialog dialogFragment;

    public PhotoMenuItemClickListener2(final SymbolDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean result = false;
        // Only the three known items are consumed; any other id returns false and is left to the
        // menu's default handling.
        switch (menuItem.getItemId()) {
            case R.id.action_choose_from_gallery:
                dialogFragment.photoHelper.chooseFromGallery(dialogFragment);
                result = true;
                break;
            case R.id.action_take_photo:
                dialogFragment.photoHelper.takePhoto(dialogFragment);
                result = true;
                break;
            // Cancel is consumed with no action, so the menu just closes.
            case R.id.action_cancel:
                result = true;
                break;
        }
        return result;
    }
}
