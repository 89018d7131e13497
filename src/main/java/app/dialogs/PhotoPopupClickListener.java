/*
 * Opens the get-photo popup menu anchored at StandEditDialog's addImageButton, and the chosen item
 * is passed to PhotoMenuItemClickListener.
 */
package app.dialogs;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.dialogs.StandEditDialog;

public final class PhotoPopupClickListener implements View.OnClickListener {
    public final StandEditDialog dialog;

    public PhotoPopupClickListener(StandEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StandEditDialog dialog = this.dialog;
        // Without a non-null getContext() no popup is built, so the click is silently ignored.
        if (dialog.getContext() != null) {
            androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(dialog.getContext(), dialog.addImageButton);
            popup.inflate(R.menu.menu_get_photo);
            popup.setOnMenuItemClickListener(new PhotoMenuItemClickListener(dialog));
            // Titles are translated after the menu is inflated and before it is shown, so it
            // appears already translated.
            dialog.typefaceHelper.translateMenu(popup.getMenu());
            popup.show();
        }
    }
}
