/*
 * A ResultCallback that, when run with an f8.n object and a taskSource, passes the holder's c and
 * a new StatusCallback to nVar.G, unless it has been deactivated.
 */
package app.location;

import android.os.RemoteException;

import java.util.Objects;

public final class RegistrationOperation extends ActivityRecognitionClient.ResultCallback {
    public final ActivityRecognitionClient client;
    public final o7.h_2 holder;

    public RegistrationOperation(ActivityRecognitionClient activityRecognitionClient, o7.h_2 listenerHolder) {
        this.client = activityRecognitionClient;
        this.holder = listenerHolder;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException {
        f8.n nVar = (f8.n) obj;
        s8.h_2 taskSource = (s8.h_2) obj2;
        // Once ChainedTransitionListener has cleared active, nothing is sent and taskSource is
        // left untouched.
        if (this.active) {
            Objects.requireNonNull(this.client);
            StatusCallback statusCallback = new StatusCallback(taskSource);
            try {
                nVar.G(this.holder.c, statusCallback);
            } catch (RuntimeException e2) {
                taskSource.c(e2);
            }
        }
    }
}
