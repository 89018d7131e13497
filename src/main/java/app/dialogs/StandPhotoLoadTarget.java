/*
 * Picasso target for the stand thumbnail. It shows the bitmap in the view dialog's iconView, and
 * in both onPrepareLoad and onBitmapLoaded it starts loadStandPhoto for the full image.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.helpers.PlaceholderTarget;

public final class StandPhotoLoadTarget extends PlaceholderTarget {
    public final StandViewDialogFragment dialog;

    public StandPhotoLoadTarget(final StandViewDialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        dialog.iconView.setImageBitmap(bitmap);
        // Runs after the thumbnail is placed, so the full image loaded through StandPhotoTarget
        // then goes into the same iconView.
        StandViewDialogFragment.loadStandPhoto(dialog);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolder) {
        StandViewDialogFragment.loadStandPhoto(dialog);
    }
}
