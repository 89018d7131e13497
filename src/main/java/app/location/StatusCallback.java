/*
 * Turns a zzac reply into an outcome on taskSource: TRUE through b when status.c is exactly 0,
 * otherwise an exception through c.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzac;

public final class StatusCallback extends f8.c_2 {
    public final s8.h_2 taskSource;

    public StatusCallback(s8.h_2 taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void v() {
    }

    @Override
    public final void y(zzac zzacVar) throws RemoteException {
        Status status = zzacVar.b;
        // A null status still fails taskSource through c, using a fixed status and message, so no
        // caller is left waiting.
        if (status == null) {
            s8.h_2 taskSource = this.taskSource;
            taskSource.c(new ApiException(new Status(8, "Got null status from location service")));
        } else if (status.c == 0) {
            this.taskSource.b(Boolean.TRUE);
        } else {
            this.taskSource.c(cb.f_2.c(status));
        }
    }
}
