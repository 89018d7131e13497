/*
 * Turns drawable resources, drawables and views into bitmaps, and builds tinted, rounded, circular
 * and resized drawables. Resource loading goes through getDrawableFromResource, and rasterising
 * goes through drawableToBitmap and drawToBitmap, which the bitmap getters chain together. Several
 * methods return null or the unchanged input instead of throwing when an id is 0, a size is not
 * positive or a value is null.
 */
package app.helpers;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import di.AppComponent;
import di.ServiceLocator;
import app.drawables.ResizedDrawable;

public final class DrawableUtils {
    public static Bitmap getBitmapFromResource(Context context, int resourceId) {
        return getScaledBitmapFromResource(context, resourceId, 1f);
    }

    public static Bitmap getScaledBitmapFromResource(Context context, int resourceId, float desiredScale) {
        return drawableToBitmap(getDrawableFromResource(context, resourceId), desiredScale);
    }

    public static Drawable getDrawableFromResource(Context context, int drawableResourceId) {
        // A resource id of 0 gives null rather than a resource lookup, so callers may pass 0 to
        // mean "no drawable".
        return drawableResourceId != 0 ? AppCompatResources.getDrawable(context, drawableResourceId) : null;
    }

    public static Drawable getTintedDrawable(Context context, int drawableId, int tintResId, PorterDuff.Mode tintMode) {
        Drawable drawable = getDrawableFromResource(context, drawableId);
        if (drawable != null) {
            // The mode and the colour are each applied only when given: a null mode keeps the
            // default mode, a tintResId of 0 leaves the drawable untinted, and a missing drawable
            // comes back as null.
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
            if (tintResId != 0) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, tintResId));
            }
        }
        return drawable;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, float desiredScale) {
        // A BitmapDrawable that already holds a bitmap returns that same bitmap, so desiredScale
        // is not applied in that case.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // The size is the intrinsic size times the scale, rounded; for example, 24 by 24 at 1.5
        // gives a 36 by 36 bitmap. Drawables with no intrinsic size report -1 and so fall through
        // to the 1 by 1 case.
        int width = Math.round(drawable.getIntrinsicWidth() * desiredScale);
        int height = Math.round(drawable.getIntrinsicHeight() * desiredScale);
        return drawToBitmap(drawable, width, height);
    }

    public static Bitmap drawToBitmap(Drawable drawable, int bitmapWidth, int bitmapHeight) {
        Bitmap bitmap = null;
        // Bitmap.createBitmap rejects zero or negative sizes, so any non-positive dimension yields
        // a 1 by 1 bitmap instead.
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the whole canvas, so the drawable is stretched to fill the
        // requested size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Create a GradientDrawable
     *
     * @param backgroundColor drawable background color
     * @param borderColor     drawable stroke color
     * @param borderWidth     corner radius in pixels
     * @return the GradientDrawable
     */
    public static GradientDrawable createRoundedRectDrawable(
            int backgroundColor,
            int borderColor,
            int borderWidth) {
        GradientDrawable result = new GradientDrawable();
        result.setShape(GradientDrawable.RECTANGLE);
        result.setColor(backgroundColor);
        result.setStroke(0, borderColor);
        result.setCornerRadius(borderWidth);
        return result;
    }

    public static RoundedBitmapDrawable createCircularDrawable(Bitmap bitmap) {
        // The context comes from the service locator. A null context or a null bitmap gives null
        // rather than a drawable.
        Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();
        if (context != null && bitmap != null) {
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            // The radius is half the shorter side. A square bitmap becomes a circle, while a 100
            // by 60 bitmap gets a radius of 30 and becomes a pill shape.
            final float minRadius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
            rounded.setCornerRadius(minRadius);
            return rounded;
        }
        return null;
    }

    /**
     * A width or height of 0 keeps the intrinsic value, and a negative value is derived from the
     * other side and the intrinsic aspect ratio. For example, intrinsic 40 by 20 with width 80 and
     * height -1 gives 80 by 40. When both values are negative, the drawable is returned untouched.
     */
    public static Drawable resizeDrawable(Drawable drawable, int width, int height) {
        if (drawable != null && (width >= 0 || height >= 0)) {
            int oldWidth = drawable.getIntrinsicWidth();
            int oldHeight = drawable.getIntrinsicHeight();
            if (width >= 0) {
                if (width == 0) {
                    width = oldWidth;
                }
                if (height == 0) {
                    height = oldHeight;
                } else if (height < 0 && oldWidth != 0) {
                    // Requiring oldWidth to be non-zero prevents a division by zero. In that case
                    // height stays negative, and no wrapper is made.
                    height = Math.round(width * 1f * oldHeight / oldWidth);
                }
            } else {
                if (height == 0) {
                    height = oldHeight;
                }
                if (oldHeight != 0) {
                    width = Math.round(height * 1f * oldWidth / oldHeight);
                }
            }
            // The drawable is wrapped in a ResizedDrawable only when both final sizes are
            // positive; otherwise the original drawable is returned.
            if (width > 0 && height > 0) {
                drawable = new ResizedDrawable(drawable, width, height);
            }
        }
        return drawable;
    }

    public static Bitmap viewToBitmap(View view, int width, int height) {
        if (view != null) {
            // Positive sizes force exact measurement. Otherwise the view is laid out with
            // UNSPECIFIED specs, so it takes its own preferred size.
            if (width > 0 && height > 0) {
                ViewHelper.measureAndLayout(view, width, height,
                        View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            } else {
                ViewHelper.measureAndLayout(view, 0, 0,
                        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            }
            // A view that still has zero width or height after layout yields null, because a
            // bitmap cannot be created at that size.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                // The bitmap is cleared to fully transparent first, so areas the view does not
                // paint stay see-through.
                bitmap.eraseColor(0);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                return bitmap;
            }
        }
        return null;
    }
}
