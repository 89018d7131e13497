/*
 * On a long press of the StandEditDialog image, asks for confirmation before deleting it, and
 * ConfirmImageDeleteListener handles the answer. Without an image nothing is shown.
 */
package app.dialogs;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.ConfirmImageDeleteListener;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.StandEditDialog;

public final class PhotoDeleteLongClickListener implements View.OnLongClickListener {
    public final StandEditDialog dialog;

    public PhotoDeleteLongClickListener(StandEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLongClick(View v) {
        StandEditDialog dialog = this.dialog;
        if (dialog.hasImage()) {
            StringBuilder sb = new StringBuilder();
            // Uses the same tag scheme as the SymbolDialog photo delete, SimpleDialog.TAG plus
            // ":DeletePhoto", and shows the confirmation in the edit dialog's child fragment
            // manager.
            String tag = SqlBuilderUtils.appendToBuilder(sb, SimpleDialog.TAG, ":DeletePhoto");
            SimpleDialog.newInstanceWithXlPadding(
                    dialog.getString(R.string.dialog_delete_photo_title),
                    dialog.getString(R.string.dialog_delete_photo_message),
                    new ConfirmImageDeleteListener(dialog)).show(dialog.getChildFragmentManager(), tag);
        }
        // Always returns true, so the long press is consumed whether or not the confirmation
        // opened, and no plain click follows it.
        return true;
    }
}
