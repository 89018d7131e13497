package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;

/*
    This implementation forwards observers to a delegate Lifecycle that can be swapped at runtime.
    Observers are remembered, so they can be moved over when the delegate changes.
 */
public final class LifecycleForwarder extends Lifecycle {

    /**
     * Every observer added is kept here, once only, so it can be registered again on whichever
     * delegate is set later.
     */
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    public Lifecycle delegate;

    @Override
    public final void addObserver(@NonNull LifecycleObserver observer) {
        // A duplicate add is ignored, so the delegate never gets the same observer twice through
        // this forwarder.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);

            if (this.delegate != null) {
                this.delegate.addObserver(observer);
            }
        }
    }

    @NonNull
    @Override
    public final Lifecycle.State getCurrentState() {
        // With no delegate the forwarder reports DESTROYED.
        return this.delegate != null ? this.delegate.getCurrentState() : State.DESTROYED;
    }

    @Override
    public final void removeObserver(@NonNull LifecycleObserver observer) {
        if (this.observers.contains(observer)) {
            this.observers.remove(observer);

            if (this.delegate != null) {
                this.delegate.removeObserver(observer);
            }
        }
    }
}
