package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.helpers.KeyboardUtils;
import app.helpers.KeyboardVisibilityDetector;

/**
 * Listen for keyboard shown and hidden in an activity, adjust the bottom padding of the given scroll view's content
 * in case the keyboard overlaps it, and scroll to the focused view.
 */
public final class KeyboardAwareScroller {

    public FrameLayout scrollView;
    public Activity activity;

    public KeyboardVisibilityDetector keyboardProvider;

    public KeyboardVisibilityDetector.KeyboardVisibilityListener keyboardListener;

    /**
     * -1 means nothing saved yet; the first keyboard show stores the original bottom padding.
     */
    public int savedPadding = -1;

    public KeyboardAwareScroller(Activity activity, ScrollView scrollView) {
        this.scrollView = scrollView;
        attach(activity);
    }

    public KeyboardAwareScroller(Activity activity, NestedScrollView scrollView) {
        this.scrollView = scrollView;
        attach(activity);
    }

    /**
     * Without a scroll view the keyboard callbacks change nothing.
     */
    public KeyboardAwareScroller(Activity activity) {
        attach(activity);
    }

    public final void attach(Activity activity) {
        this.activity = activity;

        keyboardProvider = new KeyboardVisibilityDetector(activity);

        // Listener for keyboard visibility changes
        keyboardListener = new KeyboardVisibilityDetector.KeyboardVisibilityListener() {
            @Override
            public final void onKeyboardShown() {
                int keyboardHeight = keyboardProvider.getKeyboardHeight();
                // Adjust padding to show part of EditText that is hidden by keyboard
                if (scrollView instanceof ScrollView || scrollView instanceof NestedScrollView) {
                    View child = scrollView.getChildAt(0);
                    if (child != null) {
                        // Saved only once, so repeated shows don't store the already enlarged
                        // padding.
                        if (savedPadding < 0) {
                            savedPadding = child.getPaddingBottom();
                        }
                        Context context = scrollView.getContext();
                        int sh = context.getResources().getDisplayMetrics().heightPixels;
                        int lh = scrollView.getHeight();
                        int[] location = new int[2];
                        scrollView.getLocationOnScreen(location);
                        // e.g. screen 2000, top 100 and height 1500 leave 400 below the view, so a
                        // 900 keyboard adds 500 to the original padding.
                        int space = sh - (location[1] + lh);
                        int padding = savedPadding + Math.max(0, keyboardHeight - space);
                        child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), padding);
                    }
                    // Posted so the scroll runs after the new padding has been laid out.
                    scrollView.post(new ScrollToFocusRunnable(KeyboardAwareScroller.this));
                }
            }

            @Override
            public final void onKeyboardHidden() {
                keyboardProvider.getKeyboardHeight();
                // Restore padding
                if (scrollView instanceof ScrollView || scrollView instanceof NestedScrollView) {
                    View child = scrollView.getChildAt(0);
                    if (child != null) {
                        // Restores only if a padding was saved, and savedPadding stays set for
                        // later shows.
                        if (savedPadding >= 0) {
                            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), savedPadding);
                        }
                    }
                }
            }

        };
    }


    public final void detach() {
        // unregisterListener and registerListener use keyboardProvider, so call them only before detach.
        keyboardListener = null;
        keyboardProvider = null;
        activity = null;
    }

    public final void unregisterListener() {
        // Stops keyboard callbacks, then restores the padding if the keyboard is still open.
        keyboardProvider.removeListener(keyboardListener);

        // If the keyboard is open, hide it and restore the padding
        if (keyboardProvider.keyboardOpen) {
            KeyboardUtils.hideKeyboardDelayed(activity);
            // Called directly because the removed listener won't receive the hide event.
            keyboardListener.onKeyboardHidden();
        }
    }

    public final void registerListener() {
        // Remove first so the listener is added only once
        keyboardProvider.listeners.remove(keyboardListener);
        keyboardProvider.listeners.add(keyboardListener);
    }
}
