/*
 * Picasso target for the full stand photo that only puts the bitmap into the view dialog's
 * iconView, while the other callbacks come from PlaceholderTarget.
 */
package app.dialogs;

import android.graphics.Bitmap;

import app.helpers.PlaceholderTarget;

public final class StandPhotoTarget extends PlaceholderTarget {
    public final StandViewDialogFragment dialog;

    public StandPhotoTarget(final StandViewDialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        dialog.iconView.setImageBitmap(bitmap);
    }
}
