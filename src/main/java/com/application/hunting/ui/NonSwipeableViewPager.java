/*
 * ViewPager whose pages change only through code, because it never handles touch. Both
 * setCurrentItem overloads take the scroll animation from the smoothScroll field, which
 * setSmoothScroll sets.
 */
package com.application.hunting.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {

    public boolean smoothScroll = false;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    @Override
    public void setCurrentItem(int item) { super.setCurrentItem(item, smoothScroll); }

    /**
     * The smoothScroll argument is ignored in favour of the field. With the field false,
     * setCurrentItem(2, true) still jumps to the page without animation.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) { super.setCurrentItem(item, this.smoothScroll); }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

}
