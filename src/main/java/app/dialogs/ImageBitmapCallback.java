/*
 * Picasso load target that puts each loaded bitmap into the owning symbol dialog's photo view,
 * whatever source the bitmap came from.
 */
package app.dialogs;

import android.graphics.Bitmap;

import app.helpers.PlaceholderTarget;
import com.application.hunting.dialogs.SymbolDialog;

public final class ImageBitmapCallback extends PlaceholderTarget {
    public final SymbolDialog owner;

    public ImageBitmapCallback(final SymbolDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        owner.symbolPhotoView.setImageBitmap(bitmap);
    }
}
