/*
 * Task that forwards a conditional user property bundle to the owning ColorResources' measurement
 * service, stamped with the task's timestamp; that service must already be set, as execute
 * dereferences it directly.
 */
package analytics.internal;

import android.os.Bundle;
import android.os.RemoteException;

public final class SetConditionalPropertyTask extends ColorResources.Task {
    public final Bundle bundle;
    public final ColorResources service;

    public SetConditionalPropertyTask(ColorResources colorResources, Bundle bundle2) {
        colorResources.super(true);
        this.service = colorResources;
        this.bundle = bundle2;
    }

    @Override
    public final void execute() throws RemoteException {
        this.service.measurementService.setConditionalUserProperty(this.bundle, this.timestamp);
    }
}
