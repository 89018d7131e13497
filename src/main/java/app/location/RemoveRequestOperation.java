/*
 * Sends a PendingIntent-based request to the service. It builds a ListenerStatusCallback over
 * taskSource, stamps the request with the client's b, and passes a zzbe to H on the object
 * obtained from nVar.B.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzbe;

import java.util.Objects;

public final class RemoveRequestOperation implements o7.l_2 {
    public final ActivityRecognitionClient client;
    public final zzbc request;
    public final PendingIntent intent;

    public RemoveRequestOperation(ActivityRecognitionClient activityRecognitionClient, zzbc zzbc, PendingIntent pendingIntent) {
        this.client = activityRecognitionClient;
        this.request = zzbc;
        this.intent = pendingIntent;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException {
        ActivityRecognitionClient activityRecognitionClient = this.client;
        zzbc zzbc = this.request;
        PendingIntent pendingIntent = this.intent;
        f8.n nVar = (f8.n) obj;
        s8.h_2 taskSource = (s8.h_2) obj2;
        Objects.requireNonNull(activityRecognitionClient);
        ActivityRecognitionClient.ListenerStatusCallback listenerStatusCallback = new ActivityRecognitionClient.ListenerStatusCallback(taskSource);
        // Set before the zzbe is built, so the service receives the request already carrying the
        // client's b.
        zzbc.k = activityRecognitionClient.b;
        // The zzbe gets 1, the request, the PendingIntent and the callback, with null in the other
        // slots; the callback's y passes null to taskSource.b when c is zero or below.
        f8.h_2 h_22 = nVar.B;
        h_22.a.a();
        ((f8.f_2) h_22.a.b()).H(
                new zzbe(1, zzbc, null, pendingIntent, null, listenerStatusCallback));
    }
}
