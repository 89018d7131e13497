package app.messaging2;

/**
 * Task closing the connection when the service disconnects.
 */
public final class ServiceDisconnectedTask implements Runnable {
    public final MessengerConnection connection;

    public ServiceDisconnectedTask(final MessengerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // Closes with code 2, the same code a failed send uses.
        this.connection.closeWithError(2, "Service disconnected");
    }
}
