/*
 * Closes a connection with error code 1 if it is still in state 1 when the scheduled timeout
 * fires.
 */
package app.messaging2;

/**
 * Connection timeout task.
 */
public final class ConnectionTimeoutTask implements Runnable {
    public final MessengerConnection connection;

    public ConnectionTimeoutTask(final MessengerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        synchronized (connection) {
            // The state is checked under the connection lock, so a connection that has moved to
            // another state meanwhile is left alone.
            if (connection.state == 1) {
                connection.closeWithError(1, "Timed out while binding");
            }
        }
    }
}
