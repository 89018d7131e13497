/*
 * Drives a looping frame animation: the subclass supplies the frame list, and a ValueAnimator over
 * frame indices reports to PulseUpdateListener, which notifies the listener when the index
 * changes. The listener is held weakly, so the animation does not keep it reachable, and nothing
 * here starts the animator.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class PulseAnimation {
    public final ValueAnimator animator;
    /**
     * -1 matches no index, so the first animator update always counts as a change and notifies.
     */
    public int currentFrame = -1;

    public final List<Frame> frames;
    public long frameDuration = 1000L;
    public WeakReference<FrameListener> listener;

    public interface FrameListener {
        void onFrameChanged(Frame frame);
    }

    public static final class Frame {
        public String name;
        public int drawableRes;

        public Frame(String name, int drawableRes) {
            this.name = name;
            this.drawableRes = drawableRes;
        }
    }

    public PulseAnimation(FrameListener frameListener) {
        listener = new WeakReference<>(frameListener);
        // createFrames runs inside this constructor, before subclass field initialisers, so
        // implementations must not depend on their own instance fields.
        frames = createFrames();

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(0, frames.size() - 1);
        // Duration is read once here, so changing frameDuration later does not affect the
        // animator.
        valueAnimator.setDuration(frameDuration);
        // Repeats without end, restarting from index 0 each cycle until the caller cancels it.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new PulseUpdateListener(this));
        animator = valueAnimator;
    }

    public abstract List<Frame> createFrames();
}
