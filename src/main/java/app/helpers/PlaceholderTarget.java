package app.helpers;

import android.graphics.drawable.Drawable;

/**
 * Provides empty callbacks. onBitmapFailed is final and cannot be overridden.
 */
public abstract class PlaceholderTarget implements com.squareup.picasso.Target {

    public PlaceholderTarget() {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }
}
