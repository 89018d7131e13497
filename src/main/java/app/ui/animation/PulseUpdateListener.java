/*
 * Turns each animator update into a frame index and notifies the owner's listener only when the
 * index differs from the last one.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PulseAnimation owner;

    public PulseUpdateListener(final PulseAnimation owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        PulseAnimation animation = this.owner;
        // The cast assumes the animator yields integer values within the frame list's index range.
        int intValue = (int)valueAnimator.getAnimatedValue();
        if (animation.currentFrame != intValue) {
            animation.currentFrame = intValue;
            // If the listener has been collected, notification is skipped but the new index is
            // still recorded.
            if (animation.listener != null && animation.listener.get() != null) {
                animation.listener.get().onFrameChanged(animation.frames.get(animation.currentFrame));
            }
        }
    }
}
