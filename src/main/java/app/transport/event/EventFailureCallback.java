/*
 * Single-method callback that receives the Exception when sending an event fails.
 */
package app.transport.event;

public interface EventFailureCallback {

	void onFailure(Exception e);
}
