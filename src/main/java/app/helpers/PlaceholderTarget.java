package app.helpers;

import android.graphics.drawable.Drawable;

/**
 * Provides empty callbacks. b() is final and cannot be overridden.
 */
public abstract class PlaceholderTarget implements com.squareup.picasso.Target {

    public PlaceholderTarget() {
    }

    @Override
    public void a(Drawable placeHolderDrawable) {
    }

    @Override
    public final void b() {
    }
}
