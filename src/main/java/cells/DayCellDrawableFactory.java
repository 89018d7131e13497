package cells;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

/**
 * Builds the backgrounds of the month grid's day cells: an optional filled mark behind the day
 * number and one dot per event of the day along the bottom edge.
 */
public final class DayCellDrawableFactory {

    /**
     * At most this many event dots are drawn in one cell.
     */
    public static final int MAX_DOTS = 5;

    public final float density;

    /**
     * Square cells get a circle behind the day number, other cells a rounded rectangle.
     */
    public boolean squareCellView = false;

    public DayCellDrawableFactory(LayoutInflater inflater) {
        density = inflater.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * A null background colour leaves the cell unmarked; null or empty dot colours draw no dots.
     */
    public Drawable createDrawable(Integer backgroundColor, int[] dotColors) {
        return new DayCellDrawable(backgroundColor, dotColors != null ? dotColors : new int[0], density, squareCellView);
    }

    public static final class DayCellDrawable extends Drawable {
        public final Integer backgroundColor;
        public final int[] dotColors;
        public final float density;
        public final boolean circle;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int drawAlpha = 255;

        public DayCellDrawable(Integer backgroundColor, int[] dotColors, float density, boolean circle) {
            this.backgroundColor = backgroundColor;
            this.dotColors = dotColors;
            this.density = density;
            this.circle = circle;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float inset = 2 * density;
            paint.setStyle(Paint.Style.FILL);
            if (backgroundColor != null) {
                paint.setColor(applyAlpha(backgroundColor));
                if (circle) {
                    float radius = Math.min(bounds.width(), bounds.height()) / 2f - inset;
                    canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
                } else {
                    RectF rect = new RectF(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
                    canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
                }
            }

            // The dots sit centred in a row just above the bottom edge, each ringed in white so
            // they stay visible on a coloured mark.
            int count = Math.min(dotColors.length, MAX_DOTS);
            if (count > 0) {
                float radius = 2.5f * density;
                float gap = 2 * density;
                float rowWidth = count * 2 * radius + (count - 1) * gap;
                float x = bounds.exactCenterX() - rowWidth / 2f + radius;
                float y = bounds.bottom - inset - 3 * density - radius;
                for (int i = 0; i < count; i++) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(applyAlpha(dotColors[i]));
                    canvas.drawCircle(x, y, radius, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(density);
                    paint.setColor(applyAlpha(0xFFFFFFFF));
                    canvas.drawCircle(x, y, radius, paint);
                    x += 2 * radius + gap;
                }
            }
        }

        @Override
        public void setAlpha(int alpha) {
            drawAlpha = alpha;
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        private int applyAlpha(int color) {
            int a = (color >>> 24) * drawAlpha / 255;
            return (color & 0x00FFFFFF) | (a << 24);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
