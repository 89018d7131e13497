/*
 * Holds the view and its SqliteEventStore in final fields set at construction. A cancelled
 * animation also ends, because Animator calls onAnimationEnd after onAnimationCancel, so the view
 * is handed over in that case too.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Passes the target view to its owner when the animation ends.
 */
public final class VisibilityEndListener extends AnimatorListenerAdapter {
    public final View targetView;
    public final SqliteEventStore visibility;

    public VisibilityEndListener(SqliteEventStore visibility, View targetView) {
        this.visibility = visibility;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        visibility.onAnimationEnd(targetView);
    }
}
