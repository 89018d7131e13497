package app.helpers;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.application.hunting.R;
import com.google.android.material.snackbar.BaseTransientBottomBar$d;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import listeners.SnackbarActionClickListener;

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
            LayoutInflater inflater = LayoutInflater.from(parentGroup.getContext());
            TypedArray a = parentGroup.getContext().obtainStyledAttributes(Snackbar.SNACKBAR_BUTTON_STYLE_ATTRS);
            // The Material layout is used only when the theme defines the snackbar button style
            // attribute. Otherwise the design layout is used.
            boolean hasSnackbarButtonStyleAttr = a.getResourceId(0, -1) != -1;
            a.recycle();
            int layoutId = hasSnackbarButtonStyleAttr ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;
            // attachToRoot is false because the snackbar adds its own view to parentGroup when it
            // is shown.
            SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(layoutId, parentGroup, false);
            Snackbar snackbar1 = new Snackbar(parentGroup, content, content);

            ((SnackbarContentLayout) snackbar1.view.getChildAt(0)).getMessageView().setText(text);
            snackbar1.duration = durationValue;
            ((SnackbarContentLayout) snackbar1.view.getChildAt(0)).getActionView().setTextColor(Color.WHITE);

            // A null buttonText leaves the action view as inflated, with no text or listener set
            // here.
            if (buttonText != null) {
                RunnableClickListener onClickListener = new RunnableClickListener();
                Button actionView = ((SnackbarContentLayout) snackbar1.view.getChildAt(0)).getActionView();
                // An empty buttonText hides the action and removes any earlier listener.
                if (!TextUtils.isEmpty(buttonText)) {
                    snackbar1.hasAction = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(buttonText);
                    actionView.setOnClickListener(new SnackbarActionClickListener(snackbar1, onClickListener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar1.hasAction = false;
                }
            }

            // queue the snackbar for display
            SnackbarManager manager = SnackbarManager.getInstance();
            int managerDuration = snackbar1.getDuration();
            BaseTransientBottomBar$d managerCallback = snackbar1.managerCallback;
            // The manager state is only read and changed while holding its lock. If this callback
            // is already current, only its duration is updated and its timeout restarted.
            // Otherwise it becomes the next record.
            synchronized (manager.lock) {
                if (manager.isCurrentSnackbarLocked(managerCallback)) {
                    SnackbarManager.SnackbarRecord record = manager.currentSnackbar;
                    record.duration = managerDuration;
                    manager.handler.removeCallbacksAndMessages(record);
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                } else {
                    if (manager.isNextSnackbarLocked(managerCallback)) {
                        manager.nextSnackbar.duration = managerDuration;
                    } else {
                        manager.nextSnackbar = new SnackbarManager.SnackbarRecord(managerDuration, managerCallback);
                    }
                    SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                    // The next record is shown at once when there is no current snackbar or the
                    // current one cannot be cancelled. Otherwise it waits until the current one is
                    // dismissed.
                    if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                        manager.currentSnackbar = null;
                        manager.showNextSnackbarLocked();
                    }
                }
            }

            // A null color keeps the background from the inflated layout.
            if (backgroundColor != null) {
                snackbar1.view.setBackgroundColor(backgroundColor);
            }

            snackbar = snackbar1;
        }

        return snackbar;
    }
}
