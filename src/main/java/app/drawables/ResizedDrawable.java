package app.drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Wraps a drawable and reports the given size as its intrinsic size, so views and bounds
 * computed from it use that size instead of the wrapped drawable's own.
 */
public class ResizedDrawable extends DrawableWrapper {
    private final int width;
    private final int height;

    public ResizedDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
