/*
 * Task that reports an activity's destruction to the measurement service held by the owning
 * callbacks' ColorResources, passing the activity wrapped in a WrappedObject and the task's
 * elapsedRealtime.
 */
package analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

import wrapper.WrappedObject;

public final class ActivityDestroyedTask extends ColorResources.Task {
    public final ColorResources.LifecycleCallbacks owner;
    public final Activity activity;

    public ActivityDestroyedTask(ColorResources.LifecycleCallbacks owner, Activity activity) {
        // A qualified superclass call is required here because Task is an inner class of
        // ColorResources.
        owner.colorResources.super(true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service =
                this.owner.colorResources.measurementService;
        WrappedObject wrap = new WrappedObject(this.activity);
        service.onActivityDestroyed(wrap, this.elapsedRealtime);
    }
}
