/*
 * One node in a chain of TransitionListener objects. Each node tears down a registration when
 * notifyComplete runs: it marks its ResultCallback inactive, asks the client to remove its
 * LocationResultListener, then forwards to the next node.
 */
package app.location;

public final class ChainedTransitionListener implements ActivityRecognitionClient.TransitionListener {
    public final ActivityRecognitionClient client;
    public final ActivityRecognitionClient.ResultCallback operation;
    public final LocationResultListener holder;
    /**
     * The next node, or null at the end of the chain; a non-null value must be a
     * ChainedTransitionListener, or the forwarding cast throws.
     */
    public final ActivityRecognitionClient.TransitionListener listener;

    public ChainedTransitionListener(ActivityRecognitionClient activityRecognitionClient, ActivityRecognitionClient.ResultCallback registrationOperation, LocationResultListener locationResultListener, ActivityRecognitionClient.TransitionListener transitionListener) {
        this.client = activityRecognitionClient;
        this.operation = registrationOperation;
        this.holder = locationResultListener;
        this.listener = transitionListener;
    }

    public final void notifyComplete() {
        /* Stops the operation, removes the location listener, then notifies the next listener in the chain */
        ActivityRecognitionClient activityRecognitionClient = this.client;
        ActivityRecognitionClient.ResultCallback operation = this.operation;
        LocationResultListener holder = this.holder;
        ActivityRecognitionClient.TransitionListener listener = this.listener;
        // Clearing active first means a RegistrationOperation used as this callback does nothing
        // in any later call to its a.
        operation.active = false;
        // The returned task is ignored, so the next node is notified without waiting on the
        // removal.
        activityRecognitionClient.removeListener(holder);
        if (listener != null) {
            ((ChainedTransitionListener) listener).notifyComplete();
        }
    }
}
