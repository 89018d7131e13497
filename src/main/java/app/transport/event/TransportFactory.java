/*
 * Builds an EventSender from a name, an Encoding and a Transformer.
 */
package app.transport.event;

public interface TransportFactory {

	EventSender create(
		String name,
		Encoding encoding,
		Transformer transformer);

}
