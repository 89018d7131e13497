package app.helpers;

import android.view.View;

/**
 * Simple {@link android.view.View.OnClickListener} with a single {@link Runnable} action.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable onClickAction = null;

    @Override
    public void onClick(View view) {
        // Clicks do nothing when no action is set.
        if (onClickAction != null) {
            onClickAction.run();
        }
    }
}
