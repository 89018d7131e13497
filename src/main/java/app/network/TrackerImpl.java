package app.network;

import io.reactivex.disposables.Disposable;

import v6.Tracker;

/**
 * Tracks a session through a subscription; stop() ends it.
 */
public final class TrackerImpl implements Tracker {

    public Disposable subscription;

    public TrackerImpl(Disposable subscription) {
        this.subscription = subscription;
    }

    /**
     * Disposes the subscription; calling it again does no harm.
     */
    public final void stop() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }
}
