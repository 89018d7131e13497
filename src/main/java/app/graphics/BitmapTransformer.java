package app.graphics;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Turns a loaded bitmap into the drawable an image view shows.
 */
public interface BitmapTransformer {
    Drawable transform(Bitmap bitmap);
}
