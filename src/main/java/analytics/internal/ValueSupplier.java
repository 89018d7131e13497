/*
 * A generic no-argument supplier that returns a value of type T.
 */
package analytics.internal;

public interface ValueSupplier<T> {
	T get();
}
