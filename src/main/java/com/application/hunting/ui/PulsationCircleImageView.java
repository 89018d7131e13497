/*
 * Image view that, while animating is true, draws a translucent red circle at the view centre
 * underneath its image, with a radius that moves back and forth between 20 and 50. Each onDraw
 * changes the radius by half a unit and calls invalidate, so the view keeps redrawing until
 * animating is false.
 */
package com.application.hunting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.application.hunting.R;

public class PulsationCircleImageView extends AppCompatImageView {
    
    public Paint paint;
    public float radius;
    public Boolean expanding = false;
    public Boolean animating = false;
    
    public PulsationCircleImageView(Context context) {
        super(context);
        initPaint();
    }

    public PulsationCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.red));
        // An alpha of 50 out of 255 makes the circle mostly transparent.
        paint.setAlpha(50);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int viewWidthHalf = this.getMeasuredWidth() / 2;
        int viewHeightHalf = this.getMeasuredHeight() / 2;
        if (animating) {
            // The radius starts at 0, so it first grows by 0.5 per frame up to 50, then shrinks to
            // 20, then grows again.
            if (radius >= 50)
                expanding = true;
            else if (radius <= 20)
                expanding = false;

            canvas.drawCircle(viewWidthHalf, viewHeightHalf, radius, paint);
            radius = expanding ? radius - .5f : radius + .5f;
            invalidate();
        }
        // super draws the image after the circle, so the image appears on top of it.
        super.onDraw(canvas);
    }
}
