/*
 * Converts a value of one type into another in a single apply call.
 */
package app.transport.event;

public interface Transformer<T, U> {

	U apply(T input);
}
