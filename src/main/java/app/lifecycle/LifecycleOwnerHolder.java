package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/*
    Exposes the lifecycle of an owner that can be replaced at runtime,
    without extending a concrete lifecycle owner implementation
 */
public class LifecycleOwnerHolder<T extends LifecycleOwner> implements LifecycleOwner {

    public final LifecycleForwarder registry = new LifecycleForwarder();
    public T owner;

    /**
     * Passing null detaches the remembered observers from the old delegate but keeps them listed,
     * so they attach again when a new owner is set.
     */
    public final void setLifecycleOwner(T lifecycleOwner) {
        this.owner = lifecycleOwner;
        LifecycleForwarder registry = this.registry;
        Lifecycle lifecycle = lifecycleOwner != null ? lifecycleOwner.getLifecycle() : null;
        Lifecycle currentDelegate = registry.delegate;

        // move the known observers from the old delegate to the new one
        if (currentDelegate != lifecycle) {
            if (currentDelegate != null) {
                for (LifecycleObserver observer : registry.observers) {
                    registry.delegate.removeObserver(observer);
                }
            }

            // The delegate is switched only after the old one has lost every observer, so no
            // observer stays registered on both lifecycles.
            registry.delegate = lifecycle;

            if (lifecycle != null) {
                for (LifecycleObserver observer : registry.observers) {
                    registry.delegate.addObserver(observer);
                }
            }
        }
    }

    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        // This is always the forwarder, so callers keep one stable Lifecycle while owners change.
        return this.registry;
    }
}
