/*
 * Picasso target that puts a loaded bitmap into the ImageView given at construction; a failed load
 * and the loading placeholder are ignored, so the view keeps whatever it showed before.
 */
package com.application.hunting.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Target;

public final class PicassoImageCallback implements Target {

    public final ImageView imageView;

    public PicassoImageCallback(ImageView iv) {
        imageView = iv;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public final void onPrepareLoad(Drawable v) {

    }

}
