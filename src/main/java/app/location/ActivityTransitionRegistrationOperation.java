/*
 * Registration step run with an f8.n object and a taskSource. It wraps taskSource and a new
 * ChainedTransitionListener in a ListenerCallback, stamps the request with the client's b, and
 * hands request, holder and callback to nVar.B while holding that object's monitor. The chained
 * listener carries the ResultCallback and the LocationResultListener. When the callback's v runs,
 * the ResultCallback is therefore marked inactive and the listener is removed through the client.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbc;

import java.util.Objects;

public final class ActivityTransitionRegistrationOperation implements o7.l_2 {

    public final ActivityRecognitionClient client;
    public final ActivityRecognitionClient.ResultCallback operation;
    public final LocationResultListener callback;
    public final ActivityRecognitionClient.TransitionListener listener;
    public final zzbc request;
    public final o7.h_2 holder;

    public ActivityTransitionRegistrationOperation(ActivityRecognitionClient activityRecognitionClient, ActivityRecognitionClient.ResultCallback registrationOperation, LocationResultListener locationResultListener, zzbc zzbc, o7.h_2 listenerHolder) {
        this.client = activityRecognitionClient;
        this.operation = registrationOperation;
        this.callback = locationResultListener;
        // Always null here, so the chain built in a ends after a single ChainedTransitionListener.
        this.listener = null;
        this.request = zzbc;
        this.holder = listenerHolder;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException {
        ActivityRecognitionClient activityRecognitionClient = this.client;
        ActivityRecognitionClient.ResultCallback operation = this.operation;
        LocationResultListener callback = this.callback;
        ActivityRecognitionClient.TransitionListener listener = this.listener;
        zzbc zzbc = this.request;
        o7.h_2 listenerHolder = this.holder;
        f8.n nVar = (f8.n) obj;
        s8.h_2 taskSource = (s8.h_2) obj2;
        Objects.requireNonNull(activityRecognitionClient);
        ActivityRecognitionClient.ListenerStatusCallback listenerStatusCallback = new ActivityRecognitionClient.ListenerCallback(taskSource,
                new ChainedTransitionListener(activityRecognitionClient,
                        operation, callback, listener));
        // The request carries the client's b before it is sent; RemoveRequestOperation sets the
        // same field in the same way.
        zzbc.k = activityRecognitionClient.b;
        // Synchronizing on nVar.B keeps this call from interleaving with other code that locks the
        // same object.
        synchronized (nVar.B) {
            nVar.B.a(zzbc, listenerHolder, listenerStatusCallback);
        }
    }
}
