/*
 * Finishes binding under the connection lock. A non-null binder is wrapped in MessengerCompat, the
 * connection moves to state 2, and a RequestQueueRunner starts on the client's executor. A null or
 * unrecognized binder closes the connection with code 0 instead.
 */
package app.messaging2;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Task setting up service connection.
 */
public final class ServiceConnectedTask implements Runnable {

    public final MessengerConnection connection;
    public final IBinder binder;

    public ServiceConnectedTask(final MessengerConnection connection, final IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        MessengerConnection connection = this.connection;
        IBinder binder = this.binder;
        synchronized (connection) {
            if (binder != null) {
                try {
                    connection.remote = new MessengerCompat(binder);
                    // State 2 is set before the runner starts because the runner returns at once
                    // in any other state.
                    connection.state = 2;
                    connection.client.executor.execute(new RequestQueueRunner(connection));
                } catch (RemoteException e) {
                    // MessengerCompat throws RemoteException for an interface descriptor it does
                    // not recognize.
                    connection.closeWithError(0, e.getMessage());
                }
            } else {
                connection.closeWithError(0, "Null service connection");
            }
        }
    }
}
