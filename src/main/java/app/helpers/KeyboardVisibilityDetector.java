/*
 * Infers whether the soft keyboard is open from layout changes. The content view's visible frame
 * is compared with the root view's height after every global layout pass. Registered listeners are
 * notified only when the inferred state flips, and keyboardOpen holds the last known state between
 * passes.
 */
package app.helpers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;

public final class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    // Threshold for keyboard visibility
    public static final int keyboardHeightThreshold = (int)AppUtils.dpToPx(148);
    // Content view
    public final View contentView;
    // Keyboard visibility flag
    public boolean keyboardOpen;
    // Listeners
    public final LinkedList<KeyboardVisibilityListener> listeners;

    public KeyboardVisibilityDetector(Activity activity) {
        super();

        // Get content view
        View contentView = activity.findViewById(android.R.id.content);

        // Create listener list
        listeners = new LinkedList<>();

        // Save content view
        this.contentView = contentView;

        // Check keyboard state on init
        final int keyboardHeight = getKeyboardHeight();
        // Starting from the current state means the first layout pass does not send a false shown
        // or hidden event.
        keyboardOpen = keyboardHeight >= keyboardHeightThreshold;

        // Add layout listener for notifications
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * The height is the root view's height minus the visible frame's height. For example, a root
     * height of 1920 with a visible frame from 72 to 1100 gives 892, which counts as open if it
     * exceeds the threshold in pixels.
     */
    public final int getKeyboardHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int contentHeight = r.bottom - r.top;
        int rootViewHeight = contentView.getRootView().getHeight();
        return rootViewHeight - contentHeight;
    }

    @Override
    public void onGlobalLayout() {
        // Get keyboard height
        final int keyboardHeight = getKeyboardHeight();
        final boolean thresholdExceeded = keyboardHeight >= keyboardHeightThreshold;

        // Send event if changed
        if (!keyboardOpen && thresholdExceeded) {
            keyboardOpen = true;
            // Listeners are registered by adding them to the public list; null entries are
            // skipped.
            for (KeyboardVisibilityListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardShown();
                }
            }
        } else if (keyboardOpen && !thresholdExceeded) {
            keyboardOpen = false;
            for (KeyboardVisibilityListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
        }
    }

    public final void removeListener(KeyboardVisibilityListener listener) {
        listeners.remove(listener);
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardShown();
        void onKeyboardHidden();
    }
}
