package app.helpers;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {
    /**
     * Builds a Snackbar on the nearest CoordinatorLayout above view, else the window content
     * frame, else the outermost other FrameLayout found, and queues it. duration is unboxed, so
     * passing null throws NullPointerException.
     */
    public static Snackbar makeSnackbar(View view, String text, String buttonText, Integer duration, Integer backgroundColor) {
        int durationValue = duration;
        Snackbar snackbar;
        ViewGroup parentGroup = null;
        // walk up the hierarchy looking for a CoordinatorLayout or the content frame
        do {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            // A FrameLayout that is not the content frame is only a fallback. The walk continues,
            // so any higher match replaces it.
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                // remember the frame as a fallback in case nothing better is found
                parentGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
        } while (view != null);
        // Reached when nothing up the chain is a CoordinatorLayout or FrameLayout, including when
        // view is null.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        } else {
            Snackbar snackbar1 = Snackbar.make(parentGroup, text, durationValue);
            snackbar1.setActionTextColor(Color.WHITE);

            // A null buttonText leaves the action view as inflated, with no text or listener set
            // here. An empty buttonText hides the action and removes any earlier listener.
            if (buttonText != null) {
                snackbar1.setAction(buttonText, new RunnableClickListener());
            }

            // queue the snackbar for display
            snackbar1.show();

            // A null color keeps the background from the inflated layout.
            if (backgroundColor != null) {
                snackbar1.getView().setBackgroundColor(backgroundColor);
            }

            snackbar = snackbar1;
        }

        return snackbar;
    }
}
