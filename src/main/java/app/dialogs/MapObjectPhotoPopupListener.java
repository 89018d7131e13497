/*
 * Opens the get-photo popup menu anchored at SymbolDialog's addPhotoButton, with translated item
 * titles. PhotoMenuItemClickListener2 acts on the chosen item.
 */
package app.dialogs;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.dialogs.SymbolDialog;

public final class MapObjectPhotoPopupListener implements View.OnClickListener {
    public final SymbolDialog dialog;

    public MapObjectPhotoPopupListener(SymbolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SymbolDialog dialog = this.dialog;
        // Without a non-null getContext() no popup is built, so the click is ignored.
        if (dialog.getContext() != null) {
            androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(dialog.getContext(), dialog.addPhotoButton);
            popup.inflate(R.menu.menu_get_photo);
            popup.setOnMenuItemClickListener(new PhotoMenuItemClickListener2(dialog));
            // Titles are translated after the menu is inflated and before it is shown, so the menu
            // appears already translated.
            dialog.typefaceHelper.translateMenu(popup.getMenu());
            popup.show();
        }
    }
}
