/*
 * Builds a new ARGB_8888 bitmap that holds the source bitmap centered, plus a filled circle placed
 * at a given distance and angle from the bitmap's center, with the text drawn centered inside the
 * circle. The output grows past the source size only as far as needed to fit the whole circle. The
 * three public fields are read on every call, so changing them affects only later renders.
 */
package badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

// Helper that renders a bitmap circle with text + a source bitmap
public final class CircleTextBadgeRenderer {

    public int circleColor = 0xffe93f33; // -1491149
    public int textColor = 0xffffffff; // -1
    public float textSize = 18.0f;

    // Draws the source bitmap centered on a bitmap large enough to also hold the text circle
    public Bitmap renderCircleText(Bitmap sourceBitmap, float circleRadius, float circleDistance, float circlePositionInRadians, String circleText) {
        // Converts the angle and distance into an x/y offset. The y term is negated because canvas
        // y grows downward, so an angle of π/2 puts the circle straight above the center.
        float xTranslation = (float) (circleDistance * Math.cos(circlePositionInRadians));
        float yTranslation = (float) (-circleDistance * Math.sin(circlePositionInRadians));

        // The distance from the center point of the bitmap
        float firstOffset = circleRadius + Math.abs(xTranslation);
        float secondOffset = circleRadius + Math.abs(yTranslation);

        // The minimum size we want the spot to be
        float imageWidth = 2f * firstOffset;
        float imageHeight = 2f * secondOffset;

        // Example: a 48x48 source with radius 10, distance 20 and angle π/2 gives offsets (0,
        // -20). The output is then 48x60, the source is shifted down 6, and the circle is centered
        // at (24, 10).
        int outputWidth = Math.max(sourceBitmap.getWidth(), (int)imageWidth);
        int outputHeight = Math.max(sourceBitmap.getHeight(), (int)imageHeight);
        float horizontalOffset = 0.5f * ((float)outputWidth - (float)sourceBitmap.getWidth());
        float verticalOffset = 0.5f * ((float)outputHeight - (float)sourceBitmap.getHeight());
        Bitmap iconBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);

        Canvas iconCanvas = new Canvas(iconBitmap);
        Matrix iconMatrix = new Matrix();
        iconMatrix.reset();
        iconMatrix.setTranslate(horizontalOffset, verticalOffset);

        iconCanvas.drawBitmap(sourceBitmap, iconMatrix, null);

        Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(circleColor);
        int positionX = (iconBitmap.getWidth() / 2) + (int) xTranslation;
        int positionY = (iconBitmap.getHeight() / 2) + (int) yTranslation;
        iconCanvas.drawCircle(positionX, positionY, circleRadius, iconPaint);

        iconPaint.setColor(textColor);
        iconPaint.setTextSize(textSize);
        iconPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        Rect bounds = new Rect();

        iconPaint.getTextBounds(circleText, 0, circleText.length(), bounds);
        // Subtracting the text bounds' center places the visible glyph box, not the baseline
        // origin, on the circle center.
        float textHorizontalOffet = (float) positionX - (bounds.exactCenterX());
        float textVerticalOffet = (float) positionY - (bounds.exactCenterY());
        iconCanvas.drawText(circleText, textHorizontalOffet, textVerticalOffet, iconPaint);

        return iconBitmap;
    }
}
