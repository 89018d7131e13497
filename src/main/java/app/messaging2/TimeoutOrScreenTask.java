/*
 * A Runnable that does one of two jobs, chosen by kind. Kind 0 is the per-request timeout
 * scheduled by RequestQueueRunner and fails a request that is still pending with code 3. Kind 1
 * sends the current screen to the measurement service. target and payload hold different types in
 * each case, so run casts them according to kind.
 */
package app.messaging2;

import android.os.RemoteException;

import app.measurement.MeasurementService;
import app.measurement.MeasurementServiceClient;
import app.measurement.ScreenInfo;

import com.google.android.gms.cloudmessaging.zzp;

/** Task controlling request timeout or sending the current screen. */
public final class TimeoutOrScreenTask implements Runnable {
    /**
     * 0 marks a request timeout; any other value takes the screen-sending branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TimeoutOrScreenTask(MessengerConnection connection, Request<?> request) {
        this.kind = 0;
        this.target = connection;
        this.payload = request;
    }

    /**
     * The roles are swapped here: payload holds the client and target the screen, the reverse of
     * the timeout constructor.
     */
    public TimeoutOrScreenTask(MeasurementServiceClient client, ScreenInfo screen) {
        this.kind = 1;
        this.payload = client;
        this.target = screen;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MessengerConnection connection = (MessengerConnection)target;
                Request<?> request = (Request<?>)payload;
                int i = request.id;
                synchronized (connection) {
                    // A request that already got its reply is gone from pending, so the timeout
                    // does nothing for it.
                    Request<?> pendingRequest = connection.pending.get(i);
                    if (pendingRequest != null) {
                        connection.pending.remove(i);
                        pendingRequest.fail(new zzp(3, "Timed out waiting for response"));
                        // Removing the last pending request may let the connection close as idle.
                        connection.closeIfIdle();
                    }
                }
                return;
            default:
                MeasurementServiceClient client = (MeasurementServiceClient)payload;
                MeasurementService service = client.service;
                // With no bound service, the screen is dropped and only an error is logged.
                if (service == null) {
                    client.logger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screen = (ScreenInfo)target;
                    // A null screen is sent as id 0 with a null name and class.
                    if (screen == null) {
                        service.setCurrentScreen(0L, null, null, ((MeasurementServiceClient)payload).getContext().getPackageName());
                    }
                    else {
                        service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                ((MeasurementServiceClient)payload).getContext().getPackageName());
                    }
                    ((MeasurementServiceClient)payload).onServiceCallCompleted();
                }
                catch (RemoteException e) {
                    ((MeasurementServiceClient)payload).logger().error.logWithValue("Failed to send current screen to the service", e);
                }
        }
    }
}
