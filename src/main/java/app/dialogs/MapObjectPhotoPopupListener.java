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
        // Without a non-null c2() no popup is built, so the click is ignored.
        if (dialog.c2() != null) {
            androidx.appcompat.widget.d0 popup = new androidx.appcompat.widget.d0(dialog.c2(), dialog.addPhotoButton);
            popup.a(R.menu.menu_get_photo);
            // PhotoMenuItemClickListener2 handles the picks for SymbolDialog.
            popup.e = new PhotoMenuItemClickListener2(dialog);
            dialog.typefaceHelper.styleMenu(popup.b);
            popup.b();
        }
    }
}
