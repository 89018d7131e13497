package app.transition;

import android.app.PendingIntent;
import android.view.View;

import com.application.hunting.R;
import com.google.android.gms.internal.location.zzda;

public class ViewUtilsBase implements com.google.android.gms.common.api.internal.RemoteCall {
    /**
     * pendingIntent is read only by accept, which casts it to PendingIntent.
     */
    public ViewUtilsBase(Object pendingIntent) {
        this.pendingIntent = pendingIntent;
    }


    public Object pendingIntent;

    /**
     * Sends a request for the stored pending intent to the connected location service: client is
     * the served location client, and its removal of a pending intent's updates (the one
     * FusedLocationProviderClient.removeLocationUpdates(PendingIntent) runs) completes taskSource.
     */
    @Override
    public final void accept(Object client, Object taskSource) {
        try {
            PendingIntent intent = (PendingIntent) this.pendingIntent;
            ((zzda) client).zzD(intent, (com.google.android.gms.tasks.TaskCompletionSource) taskSource, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public ViewUtilsBase() {}

    /**
     * Undoes a saved non-transition alpha. Example: alpha 0.3 with a saved 0.6 gives 0.5. Without
     * the tag, the plain alpha is returned.
     */
    public float getTransitionAlpha(View view) {
        Float savedAlpha = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (savedAlpha != null) {
            return view.getAlpha() / savedAlpha;
        }
        return view.getAlpha();
    }

    // Rethrows any exception from the service call unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
