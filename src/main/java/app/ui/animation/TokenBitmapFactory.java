/*
 * Builds and caches dog marker bitmaps: the plain dog, and the dog composed with a half-scale
 * low-battery or question-mark badge. Each getter loads on first call and returns the cached
 * bitmap after that; the composed getters call getDogBitmap, so the base is loaded once and
 * shared. BitmapProvider maps the active or idle, normal or low-battery states onto these getters,
 * with both idle states using the question bitmap.
 */
package app.ui.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import app.helpers.DrawableUtils;
import app.map.marker.IdleBatteryChooser;
import di.AppComponent;
import di.ServiceLocator;

public final class TokenBitmapFactory {
    public Context context;
    public Bitmap dogBitmap;
    public Bitmap lowBatteryBitmap;
    public Bitmap questionBitmap;

    public float scale;
    public BarkLabel label;

    public TokenBitmapFactory() {
        int appState = EasyhuntApp.initState;
        context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
        scale = 1.515f;
    }

    // Draws the token centred over the base bitmap, shifted by offsets relative to the dog bitmap size
    // and rotated about the centre of a square canvas large enough for both.
    public final Bitmap composeTokenBitmap(final Bitmap bitmap, final Bitmap tokenBitmap, final float tokenHOffset, final float tokenVOffset, final float tokenRotation) {

        // Offsets are scaled by the dog bitmap, not by the base argument, so an offset means the
        // same distance whatever base is passed.
        Bitmap reference = getDogBitmap();

        final float referenceWidth = reference.getWidth();
        final float referenceHeight = reference.getHeight();

        final float baseWidth = bitmap.getWidth();
        final float baseHeight = bitmap.getHeight();
        final float tokenWidth = tokenBitmap.getWidth();
        final float tokenHeight = tokenBitmap.getHeight();

        // Example: a 40x40 dog as both base and reference, a 20x20 token and offset 0.77 give
        // max(40, 20 + 30.8) = 50.8.
        final float maxWidth = Math.max(baseWidth, tokenWidth + Math.abs(tokenHOffset) * referenceWidth);
        final float maxHeight = Math.max(baseHeight, tokenHeight + Math.abs(tokenVOffset) * referenceHeight);
        // Rounded up to 51 and used for both sides, giving a square canvas.
        final int width = (int)Math.ceil(Math.max(maxWidth, maxHeight));
        final int height = (int)Math.ceil(Math.max(maxWidth, maxHeight));
        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Matrix matrix = new Matrix();
        matrix.reset();
        // Centres the base: (51 - 40) / 2 = 5.5 on each axis in the example.
        matrix.setTranslate((width - baseWidth) / 2.0f, (height - baseHeight) / 2.0f);

        canvas.drawBitmap(bitmap, matrix, null);
        matrix.reset();
        matrix.setTranslate((width - tokenWidth) / 2.0f, (height - tokenHeight) / 2.0f);
        // Moves the token right by 0.77 * 40 / 2 = 15.4, from a left edge of 15.5 to 30.9, so its
        // right edge ends at 50.9, inside the 51-pixel canvas.
        matrix.postTranslate(tokenHOffset * referenceWidth / 2.0f, tokenVOffset * referenceHeight / 2.0f);
        // Rotation in degrees about the canvas centre is applied after the shift; both badge
        // getters pass 0.
        matrix.postRotate(tokenRotation, width / 2.0f, height / 2.0f);
        canvas.drawBitmap(tokenBitmap, matrix, null);

        return result;
    }

    public final Bitmap getDogBitmap() {
        if (dogBitmap == null) {
            dogBitmap = DrawableUtils.getScaledBitmapFromResource(context, R.drawable.dog, scale);
        }
        return dogBitmap;
    }

    public final Bitmap getLowBatteryBitmap() {
        if (lowBatteryBitmap == null) {
            // The badge is loaded at half the dog scale; only the composed result is cached, not
            // the badge bitmap itself.
            final Bitmap scaledBitmapFromResource = DrawableUtils.getScaledBitmapFromResource(context, R.drawable.dog_low_battery, scale*0.5f);
            lowBatteryBitmap = composeTokenBitmap(getDogBitmap(), scaledBitmapFromResource, 0.77f, 0.0f, 0.0f);
        }
        return lowBatteryBitmap;
    }

    /**
     * Same composition as the low-battery bitmap, using the question-mark badge instead.
     */
    public final Bitmap getQuestionBitmap() {
        if (questionBitmap == null) {
            Bitmap scaledBitmapFromResource = DrawableUtils.getScaledBitmapFromResource(
                context,
                R.drawable.dog_question_mark, scale*0.5f);
            questionBitmap = composeTokenBitmap(getDogBitmap(), scaledBitmapFromResource, 0.77f, 0.0f, 0.0f);
        }
        return questionBitmap;
    }

    /**
     * Exposes the factory's cached bitmaps through the IdleBatteryChooser methods, returned as
     * Object.
     */
    public final class BitmapProvider extends IdleBatteryChooser {

        public BitmapProvider() {

        }

        @Override
        public final Object activeNormal() {
            return TokenBitmapFactory.this.getDogBitmap();
        }

        @Override
        public final Object activeLowBattery() {
            return TokenBitmapFactory.this.getLowBatteryBitmap();
        }

        @Override
        public final Object idleNormal() {
            return TokenBitmapFactory.this.getQuestionBitmap();
        }

        @Override
        public final Object idleLowBattery() {
            // Idle low battery reuses the question bitmap, so battery state is not shown while
            // idle.
            return TokenBitmapFactory.this.getQuestionBitmap();
        }
    }
}
