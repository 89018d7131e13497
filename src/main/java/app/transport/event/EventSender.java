/*
 * Sends typed events, either plainly or with a callback for send failures.
 */
package app.transport.event;

public interface EventSender<T> {

	void sendWithFailureCallback(Event<T> event, EventFailureCallback failureCallback);

	void send(Event<T> event);

}
