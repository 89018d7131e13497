/*
 * Cloneable type returned by MessageLite's builder methods; it adds no members of its own.
 */
package analytics.internal;

public interface ProtoMessage extends MessageLiteOrBuilder, Cloneable {

}
