/*
 * Provider that always returns the instance given at construction, including a null one.
 */
package inject;

public final class InstanceFactory<T> implements javax.inject.Provider {

    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
