package images;

import android.graphics.drawable.Drawable;

/**
 * Keeps a loaded avatar drawable with the URL it came from, so a rebound row can show it again
 * without a new load. Both stay null until an image has been loaded.
 */
public final class ImageHolder {
    public Drawable drawable;
    public String url;

    public Drawable getDrawable() {
        return drawable;
    }

    public String getUrl() {
        return url;
    }
}
