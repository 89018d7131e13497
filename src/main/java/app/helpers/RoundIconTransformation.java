/*
 * Picasso transformation that turns a loaded bitmap into a circular copy and recycles the source,
 * as Picasso expects when a new bitmap is returned.
 */
package app.helpers;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import android.graphics.Bitmap;

public final class RoundIconTransformation implements com.squareup.picasso.Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        final RoundedBitmapDrawable drawable = DrawableUtils.createCircularDrawable(source);
        // RoundedBitmapDrawable is not a BitmapDrawable, so this call draws a new bitmap. That is
        // why the source can be recycled afterwards.
        final Bitmap result = DrawableUtils.drawableToBitmap(drawable, 1f);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key to tell transformed results apart.
        return "ROUND_ICON_TRANSFORMATION";
    }
}
