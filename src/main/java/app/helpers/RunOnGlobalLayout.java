/*
 * Runs a task once, on the next global layout of the view it is registered on.
 */
package app.helpers;

import android.view.View;
import android.view.ViewTreeObserver;

public final class RunOnGlobalLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final Runnable runnable;

    @Override
    public final void onGlobalLayout() {
        // Unregisters first so later layout passes do not run the task again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.runnable.run();
    }

    public RunOnGlobalLayout(final View view, final Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }
}
