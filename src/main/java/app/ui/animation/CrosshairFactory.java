/*
 * Lazily loads and caches a scaled crosshair bitmap, and composes a base bitmap with an overlay on
 * a square transparent canvas. The context comes from the ServiceLocator component at
 * construction, and the scale field is passed to the resource loader when the crosshair is first
 * requested.
 */
package app.ui.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import app.helpers.DrawableUtils;
import di.AppComponent;
import di.ServiceLocator;

public final class CrosshairFactory {
    public Context context;
    public Bitmap composedBitmap;
    public Bitmap rotatedBitmap;
    public Bitmap crosshairBitmap;
    public float scale;

    public CrosshairFactory() {
        int appState = EasyhuntApp.initState;
        context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
        scale = 1.515f;
    }

    // Places the overlay to the right of the base bitmap and rotates it about the canvas centre.
    public final Bitmap composeCrosshair(final Bitmap bitmap, final Bitmap overlayBitmap, float rotation) {
        final float baseWidth = bitmap.getWidth();
        final float baseHeight = bitmap.getHeight();
        final float overlayWidth = overlayBitmap.getWidth();
        final float overlayHeight = overlayBitmap.getHeight();
        // Width must fit the overlay plus 1.7 base widths; for a 40x40 base and 20x20 overlay this
        // is max(40, 20 + 68) = 88.
        final float maxWidth = Math.max(baseWidth, overlayWidth + Math.abs(1.7f) * baseWidth);
        // The vertical factor is zero, so this is just the larger height, 40 in the example.
        final float maxHeight = Math.max(baseHeight, overlayHeight + Math.abs(0.0f) * baseHeight);
        // Both sides use the larger extent, rounded up, giving a square canvas; the example yields
        // 88x88.
        final int width = (int)Math.ceil(Math.max(maxWidth, maxHeight));
        final int height = (int)Math.ceil(Math.max(maxWidth, maxHeight));
        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Matrix matrix = new Matrix();
        matrix.reset();
        // Centres the base: in the example it is offset by (88 - 40) / 2 = 24 on each axis.
        matrix.setTranslate((width - baseWidth) / 2.0f, (height - baseHeight) / 2.0f);
        canvas.drawBitmap(bitmap, matrix, null);
        matrix.reset();
        matrix.setTranslate((width - overlayWidth) / 2.0f, (height - overlayHeight) / 2.0f);
        // Shifts the centred overlay right by 1.7 * 40 / 2 = 34, so its left edge moves from 34 to
        // 68 and its right edge reaches 88.
        matrix.postTranslate(1.7f * baseWidth / 2.0f, 0.0f * baseHeight / 2.0f);
        // Rotation in degrees about the canvas centre is applied after the shift, so the overlay
        // swings around the base instead of turning in place; parts rotated past the canvas edge
        // are clipped.
        matrix.postRotate(rotation, width / 2.0f, height / 2.0f);
        canvas.drawBitmap(overlayBitmap, matrix, null);
        return result;
    }

    /**
     * Loads once; later calls return the cached bitmap.
     */
    public final Bitmap getCrosshairBitmap() {
        if (crosshairBitmap == null) {
            crosshairBitmap = DrawableUtils.getScaledBitmapFromResource(
                context, R.drawable.crosshair_orange, scale);
        }
        return crosshairBitmap;
    }
}
