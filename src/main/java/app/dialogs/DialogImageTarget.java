/*
 * Picasso target that puts a loaded bitmap into StandEditDialog's towerIconView, while the other
 * load callbacks come from PlaceholderTarget.
 */
package app.dialogs;

import android.graphics.Bitmap;

import app.helpers.PlaceholderTarget;
import com.application.hunting.dialogs.StandEditDialog;

public final class DialogImageTarget extends PlaceholderTarget {
    public final StandEditDialog dialog;

    public DialogImageTarget(final StandEditDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        dialog.towerIconView.setImageBitmap(bitmap);
    }
}
