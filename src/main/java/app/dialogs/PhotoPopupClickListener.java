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
        // Without a non-null c2() no popup is built, so the click is silently ignored.
        if (dialog.c2() != null) {
            androidx.appcompat.widget.d0 popup = new androidx.appcompat.widget.d0(dialog.c2(), dialog.addImageButton);
            popup.a(R.menu.menu_get_photo);
            // Menu picks go back to this same StandEditDialog, which opens the gallery or the
            // camera.
            popup.e = new PhotoMenuItemClickListener(dialog);
            dialog.typefaceHelper.styleMenu(popup.b);
            popup.b();
        }
    }
}
