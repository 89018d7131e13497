/*
 * Gets a location through nVar.B and passes it to taskSource.b. The call it makes depends on
 * whether the service's features include SUPPORT_CONTEXT_FEATURE.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzc;

public final class LastLocationOperation implements o7.l_2 {

    /**
     * Typed as Object but cast to ActivityRecognitionClient in a, so it must hold one.
     */
    public Object client;

    public LastLocationOperation(Object obj) {
        this.client = obj;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException
    {
       n7.b_2 apiClient = (ActivityRecognitionClient) this.client;
       f8.n nVar = (f8.n) obj;
       s8.h_2 taskSource = (s8.h_2) obj2;
       // The client's b is passed only on the context-aware path.
       String str = apiClient.b;
       // zzc may be null, in which case null is passed to the feature check.
       zzc zzc = nVar.u;
       Location location;
       /* Use the context-aware call when the service supports it */
       if (d.d_2.b(zzc == null ? null : zzc.c, LocationFeatures.SUPPORT_CONTEXT_FEATURE)) {
           f8.h_2 h_22 = nVar.B;
           // Both branches call a.a() on h_22 before calling a.b().
           h_22.a.a();
           location = ((f8.f_2) h_22.a.b()).e(str);
       } else {
           f8.h_2 h_22 = nVar.B;
           h_22.a.a();
           location = ((f8.f_2) h_22.a.b()).zza();
       }
       taskSource.b(location);
    }
}
