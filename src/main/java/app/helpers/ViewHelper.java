/*
 * Static view utilities: appending input filters, deriving disabled text colors, walking a view
 * tree, and measuring and laying out views. Others build a map info-window bubble, scroll a nested
 * scroll view to a recycler item, tint button drawables and show badge counts. The methods share
 * no state; each works only on the views and values passed in.
 */
package app.helpers;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.mapbox.mapboxsdk.annotations.BubbleLayout;

import ui.ViewVisitor;

public final class ViewHelper {
    /**
     * Copies the existing filters and appends the new one last, so earlier filters are kept and
     * run first.
     */
    public static void addInputFilter(TextView field, InputFilter inputFilter) {
        InputFilter[] arrayFilters = field.getFilters();
        InputFilter[] newFilters = new InputFilter[arrayFilters.length + 1];
        System.arraycopy(arrayFilters, 0, newFilters, 0, arrayFilters.length);
        newFilters[arrayFilters.length] = inputFilter;
        field.setFilters(newFilters);
    }

    /**
     * The disabled color comes from the view's current list for the not-enabled state, falling
     * back to light gray. The new list gives that color to views that are not enabled or not
     * activated, and the default color otherwise. The empty state set matches everything, so it
     * must stay last.
     */
    public static void applyDisabledTextColor(TextView textView) {
        if (textView != null) {
            int textColorDisabled = Color.LTGRAY;
            final ColorStateList colorStateList = textView.getTextColors();
            final int[] stateSet = new int[]{-android.R.attr.state_enabled};
            final int disabledTextColor = colorStateList
                    .getColorForState(stateSet, textColorDisabled);
            final int defaultTextColor = colorStateList.getDefaultColor();
            final int[][] colorState = new int[][]{{-android.R.attr.state_enabled}, {-android.R.attr.state_activated}, {}};
            final int[] color = new int[]{disabledTextColor, disabledTextColor, defaultTextColor};

            final ColorStateList colorState2 = new ColorStateList(colorState, color);
            textView.setTextColor(colorState2);
        }
    }

    /**
     * Pre-order depth-first walk: the action sees each view before its children, recursing through
     * every nested group.
     */
    public static void forEachView(final View view, final ViewVisitor<View> action) {
        action.setViewEnabled(view);
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                forEachView(viewGroup.getChildAt(i), action);
            }
        }
    }

    /**
     * Lays the view out at the origin with its measured size, so it has real bounds after the
     * call.
     */
    public static void measureAndLayout(View view, int width, int height, int widthMode, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static BubbleLayout createInfoWindowBubble(Context context, View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        BubbleLayout bubbleLayout = (BubbleLayout) layoutInflater
                .inflate(R.layout.layout_info_window_bubble, null);
        bubbleLayout.addView(view);
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the bubble is measured at its natural size around
        // the content.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        bubbleLayout.measure(measureSpec, measureSpec);
        int measuredWidth = bubbleLayout.getMeasuredWidth();
        if (measuredWidth > 0) {
            // Centers the arrow: a width of 200 with an arrow 20 wide gives 90. Skipped when the
            // measured width is zero.
            float left = (measuredWidth - bubbleLayout.getArrowWidth()) / 2.0f;
            bubbleLayout.setArrowPosition(left);
        }
        return bubbleLayout;
    }

    public static void scrollToItem(int position, NestedScrollView scrollView, RecyclerView recyclerView, int itemHeight) {
        final int scrollViewHeight = scrollView.getHeight();
        final Rect childRect = new Rect();
        recyclerView.getHitRect(childRect);

        final Rect rect = new Rect(childRect.left, childRect.top, childRect.right, childRect.bottom);

        // find children hit rects case they're not direct descendants
        ViewParent viewParent = recyclerView.getParent();
        // Adds each ancestor's offset up to the scroll view, giving the list's top in the scroll
        // view's content coordinates.
        while (viewParent instanceof View && !viewParent.equals(scrollView)) {
            View parentView = (View) viewParent;
            parentView.getHitRect(childRect);

            rect.offset(childRect.left, childRect.top);

            viewParent = parentView.getParent();
        }

        // This is the item's bottom edge: top 100, position 4 and item height 50 give 350, and
        // with a 300 px viewport the view scrolls to 50. Items within the first viewport height
        // cause no scroll.
        final int calculatedViewportY = rect.top + ((position + 1) * itemHeight);

        if (calculatedViewportY > scrollViewHeight) {
            final int y = calculatedViewportY - scrollViewHeight;
            // Posted to the view's message queue rather than scrolled during this call.
            scrollView.post(() -> scrollView.smoothScrollTo(0, y));
        }
    }

    /**
     * Slots are left, top, right and bottom, and empty slots stay empty. A null mode or a colorId
     * of 0 skips that part of the tint.
     */
    public static void tintCompoundDrawables(Button button, int colorId, PorterDuff.Mode tintMode) {
        Context context = button.getContext();
        Drawable[] drawables = button.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                Drawable drawable = drawables[i];
                if (drawable != null) {
                    if (tintMode != null) {
                        DrawableCompat.setTintMode(drawable, tintMode);
                    }
                    if (colorId != 0) {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
                    }
                }
                drawables[i] = drawable;
            }
        }
        button.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void setBadgeCount(TextView textView, int count) {
        if (textView != null) {
            textView.setText(String.format("%s", count));
            // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is
            // zero or negative.
            textView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static boolean isEditTextBlank(EditText editText) {
        // Null, empty or whitespace-only text counts as blank.
        return AppUtils.isBlank(editText.getText().toString());
    }

    public static boolean isVisibleAndEnabled(View view) {
        return view.getVisibility() == View.VISIBLE && view.isEnabled();
    }

    public static void setMaxLength(TextView field, int maxLength) {
        // Appends rather than replaces, so repeated calls stack LengthFilters and the smallest
        // limit applies.
        ViewHelper.addInputFilter(field, new InputFilter.LengthFilter(maxLength));
    }
}
