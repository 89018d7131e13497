/*
 * Scrolls the owner's scroll view so that the focused descendant sits at the top. The target
 * position is the sum of getTop along the chain of focused children. KeyboardAwareScroller posts
 * this after it changes the padding for the keyboard.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll to focused view so it can be seen.
 */
public final class ScrollToFocusRunnable implements Runnable {
    public final KeyboardAwareScroller owner;

    public ScrollToFocusRunnable(KeyboardAwareScroller keyboardAwareScroller) {
        owner = keyboardAwareScroller;
    }

    @Override
    public final void run() {
        View child = owner.scrollView.getFocusedChild();
        Integer scollPosition = 0;
        // With no focused child the position stays null, the loop below does not run and no scroll
        // happens.
        if (child == null) {
            scollPosition = null;
        }
        View v = child;
        while (v != null) {
            int height = v.getTop();
            // For example, a focused child at top 300 holding a focused field at top 40 gives 340,
            // the field's offset within the scroll content.
            scollPosition += height;
            if (v instanceof ViewGroup) {
                v = ((ViewGroup) v).getFocusedChild();
            } else {
                v = null;
            }
        }
        if (scollPosition != null) {
            if (owner.scrollView instanceof ScrollView) {
                ((ScrollView) owner.scrollView).smoothScrollTo(0, scollPosition);
            } else if (owner.scrollView instanceof NestedScrollView) {
                ((NestedScrollView) owner.scrollView).smoothScrollTo(0, scollPosition);
            }
        }
    }
}
