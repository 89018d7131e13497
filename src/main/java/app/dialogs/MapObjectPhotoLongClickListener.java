/*
 * On a long press of a SymbolDialog photo, asks for confirmation before deleting it, and
 * PhotoDeleteListener handles the answer. Nothing is shown unless the dialog is in edit mode and
 * has a photo.
 */
package app.dialogs;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.PhotoDeleteListener;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SymbolDialog;

public final class MapObjectPhotoLongClickListener implements View.OnLongClickListener {
    public final SymbolDialog dialog;

    public MapObjectPhotoLongClickListener(SymbolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLongClick(View v) {
        SymbolDialog dialog = this.dialog;
        if (dialog.isEditMode() && dialog.hasPhoto()) {
            StringBuilder sb = new StringBuilder();
            // The confirmation is tagged SimpleDialog.TAG with a ":DeletePhoto" suffix and added
            // to SymbolDialog's child fragment manager, so it belongs to that dialog.
            String tag = SqlBuilderUtils.appendToBuilder(sb, SimpleDialog.TAG, ":DeletePhoto");
            SimpleDialog.newInstanceWithXlPadding(
                    dialog.getString(R.string.dialog_delete_photo_title),
                    dialog.getString(R.string.dialog_delete_photo_message),
                    new PhotoDeleteListener(dialog)).show(dialog.getChildFragmentManager(), tag);
        }
        // Always returns true, so the long press is consumed even when no confirmation opens, and
        // no ordinary click follows it.
        return true;
    }
}
