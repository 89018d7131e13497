/*
 * Runs a Runnable after a delay, once or repeatedly, on a Handler that start creates. State lives
 * in public fields: enabled gates start, a non-null handler marks a running timer, and
 * tickRunnable identifies the current tick chain.
 */
package com.application.hunting.timers;

import android.os.Handler;
import android.os.Looper;

/*
* Simple timer with handler started on the looper of the calling thread (or the main looper if it has none).
* */
public final class SimpleTimer {
    public enum Type {
        EVENT,
        RUNNABLE
    }

    public Type type = Type.RUNNABLE;
    public long delayMillis;
    public Runnable runnable;
    public boolean repeating;
    public boolean enabled;
    public volatile Handler handler;
    public Runnable tickRunnable;

    /**
     * One-shot timer, enabled, so start schedules a single run after delay milliseconds.
     */
    public SimpleTimer(final Runnable runnable, final long delay) {
        this.runnable = runnable;
        this.delayMillis = delay;
        this.repeating = false;
        this.enabled = true;
    }

    /**
     * Repeats every 15000 ms but is created disabled, so start does nothing until enabled is set
     * to true; the tag is not stored.
     */
    public SimpleTimer(final Runnable runnable, final String tag) {
        this.runnable = runnable;
        this.delayMillis = 15000L;
        this.repeating = true;
        this.enabled = false;
    }

    public final void disable() {
        enabled = false;
        cancel();
    }

    public final void start() {
        if (enabled) {
            // A second start while a handler exists is ignored, so a running timer is never
            // doubled.
            if (handler == null) {
                // initialize handler only if enabled
                Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
                handler = new Handler(looper);

                tickRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        switch (type) {
                            case EVENT:
                                // no event is available to send
                                throw new NullPointerException();
                            case RUNNABLE:
                                if (runnable != null) {
                                    runnable.run();
                                }
                                break;
                        }

                        // next tick if it should run
                        if (repeating) {
                            final Handler current = handler;
                            // After cancel clears the handler or a restart replaces tickRunnable,
                            // this old tick stops rescheduling itself.
                            if (current != null && tickRunnable == this) {
                                current.postDelayed(this, delayMillis);
                            }
                        }
                    }
                };

                // start the timer
                handler.postDelayed(tickRunnable, delayMillis);
            }
        }
    }

    /**
     * Clearing the handler lets a later start build a new handler and tick chain; disable also
     * clears enabled, so start then does nothing.
     */
    public final void cancel() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);

            handler = null;
        }
    }
}
