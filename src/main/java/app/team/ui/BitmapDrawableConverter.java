/*
 * Bitmap transformer that turns each input bitmap into a circular drawable through DrawableUtils.
 * The class keeps no per-instance state, so the single INSTANCE can be shared.
 */
package app.team.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.graphics.BitmapTransformer;
import app.helpers.DrawableUtils;

public final class BitmapDrawableConverter implements BitmapTransformer {
    public static final BitmapDrawableConverter INSTANCE = new BitmapDrawableConverter();

    @Override
    public final Drawable transform(Bitmap input) {
        return DrawableUtils.createCircularDrawable(input);
    }
}
